/*
 * An abstract type whose one method maps a k0.f_2 to a b_2 holding a d1, a config object and a
 * g_2. a_3 is the key for storing an instance in an a.
 */
package f.a;

public abstract class d0 {
    public static final a.c_2<d0> a_3 = new a.c_2<>("internal:io.grpc.config-selector");

    public static final class b_2 {
        public final Object b;
        public final d1 a_3;
        public g_2 c;

        public b_2(d1 status, Object config, g_2 extra) {
            e.d.b.c.a.z(status, "status");
            this.a_3 = status;
            this.b = config;
            this.c = extra;
        }
    }

    public abstract b_2 a(k0.f_2 pickArgs);
}
