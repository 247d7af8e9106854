/*
 * Runs a TCP receiver. startReceiverSocket sets running, binds a ServerSocket and starts a
 * ServerDaemon thread. That thread accepts connections one at a time and passes each input stream
 * to the SocketListener. The daemon reads the volatile running flag of its FileServer before each
 * accept and before each hand-off. It stops when that flag is false, when the server socket is
 * closed, or when an unchecked exception escapes. startReceiverSocket must run before
 * getServerSocket, which throws while no socket has been bound.
 */
package app.receiver.ui;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the state shared between the calling thread and the daemon; startReceiverSocket writes all
 * four fields.
 */
public final class FileServer {
    public ServerDaemon daemon;
    public SocketListener listener;
    /**
     * Volatile so that a false written on another thread is seen by the daemon at its next check;
     * a daemon blocked in accept sees it only after accept returns or throws.
     */
    public volatile boolean running;
    public ServerSocket serverSocket;

    /**
     * Called on the daemon thread for each accepted connection; the stream is closed with its
     * socket once handleStream returns, so the listener must finish reading before returning.
     */
    public interface SocketListener {
        void handleStream(InputStream inputStream);
    }

    /**
     * Accept loop on its own thread; the socket and listener are fixed at construction, so a later
     * startReceiverSocket call does not change a daemon already running.
     */
    public static final class ServerDaemon extends Thread {
        public SocketListener listener;
        public FileServer receiver;
        public ServerSocket serverSocket;

        @Override // java.lang.Thread, java.lang.Runnable
        public void run() {
            Boolean bool;
            Boolean bool2;
            Socket socket;
            Log.i("checkHotSpot", "onReceive: inside  ServerDaemon ");
            // running is read through this weak reference; if get() returns null, checkNotNull
            // throws and the outer catch ends the thread.
            WeakReference weakReference = new WeakReference(this.receiver);
            while (true) {
                try {
                    FileServer fileServer = (FileServer) weakReference.get();
                    if (fileServer == null) {
                        bool = null;
                    } else {
                        bool = Boolean.valueOf(fileServer.running);
                    }
                    Intrinsics.checkNotNull(bool);
                    // When running is false the inner block is skipped and control falls to the
                    // return after the outer try, ending the thread.
                    if (bool.booleanValue()) {
                        try {
                            Log.i("checkHotSpot", "onReceive: inside  ServerDaemon 12 ");
                            ServerSocket serverSocket2 = this.serverSocket;
                            Socket socket2 = null;
                            // With no socket nothing is accepted and the loop goes round again; a
                            // closed socket ends the thread here.
                            if (serverSocket2 == null) {
                                socket = null;
                            } else {
                                Intrinsics.checkNotNull(serverSocket2);
                                if (!serverSocket2.isClosed()) {
                                    Log.i("checkHotSpot", "onReceive: inside  ServerDaemon 13 ");
                                    FileServer fileServer2 = (FileServer) weakReference.get();
                                    if (fileServer2 == null) {
                                        bool2 = null;
                                    } else {
                                        bool2 = Boolean.valueOf(fileServer2.running);
                                    }
                                    Intrinsics.checkNotNull(bool2);
                                    // running and isClosed are checked again just before accept
                                    // because another thread may have changed either since the
                                    // first check.
                                    if (bool2.booleanValue()) {
                                        ServerSocket serverSocket3 = this.serverSocket;
                                        Intrinsics.checkNotNull(serverSocket3);
                                        if (!serverSocket3.isClosed()) {
                                            ServerSocket serverSocket4 = this.serverSocket;
                                            if (serverSocket4 != null) {
                                                // accept blocks until a client connects; closing the
                                                // server socket from another thread makes it throw
                                                // SocketException instead.
                                                socket2 = serverSocket4.accept();
                                            }
                                            Intrinsics.checkNotNull(socket2);
                                            socket = socket2;
                                        } else {
                                            socket = null;
                                        }
                                    } else {
                                        socket = null;
                                    }
                                } else {
                                    return;
                                }
                            }
                            // Connections are served serially: the next accept happens only after
                            // handleStream returns, so other clients wait in the backlog
                            // meanwhile.
                            if (this.serverSocket != null && socket != null) {
                                if (!socket.isClosed()) {
                                    Log.i("checkHotSpot", "onReceive: inside  ServerDaemon 14 ");
                                    FileServer fileServer3 = (FileServer) weakReference.get();
                                    Boolean bool3 = fileServer3 == null ? null : Boolean.valueOf(fileServer3.running);
                                    Intrinsics.checkNotNull(bool3);
                                    try {
                                    // If running turned false or the server socket was closed
                                    // while accept was blocked, the new connection is closed
                                    // unread.
                                    if (bool3.booleanValue()) {
                                        ServerSocket serverSocket5 = this.serverSocket;
                                        Intrinsics.checkNotNull(serverSocket5);
                                        if (!serverSocket5.isClosed()) {
                                            SocketListener socketListener = this.listener;
                                            InputStream inputStream = socket.getInputStream();
                                            Intrinsics.checkNotNullExpressionValue(inputStream, "connection.getInputStream()");
                                            socketListener.handleStream(inputStream);
                                        }
                                    }
                                    } finally {
                                    // The finally closes the client socket whether handleStream
                                    // returns or throws, so the listener never has to close it.
                                    if (!socket.isClosed()) {
                                        socket.close();
                                    }
                                    }
                                }
                            }
                            // Back to the top of the loop for the next connection.
                            continue;
                        } catch (SocketException e) {
                            StringBuilder builder = new StringBuilder().append("doInBackground: ServerDaemon 11 in  ");
                            FileServer fileServer4 = (FileServer) weakReference.get();
                            builder.append(fileServer4 == null ? null : Boolean.valueOf(fileServer4.running));
                            builder.append("      ");
                            builder.append(e);
                            Log.i("checkHotSpot", builder.toString());
                            e.printStackTrace();
                            continue;
                        } catch (IOException e2) {
                            StringBuilder builder2 = new StringBuilder().append("doInBackground: ServerDaemon 12 in  ");
                            FileServer fileServer5 = (FileServer) weakReference.get();
                            builder2.append(fileServer5 == null ? null : Boolean.valueOf(fileServer5.running));
                            builder2.append("   ");
                            builder2.append(e2);
                            Log.i("checkHotSpot", builder2.toString());
                            e2.printStackTrace();
                            continue;
                        }
                    }
                } catch (Exception e5) {
                    // Unchecked exceptions, from the listener or from a failed checkNotNull, are
                    // logged and end the thread by reaching the return below.
                    StringBuilder builder5 = new StringBuilder("doInBackground: 13  ");
                    FileServer fileServer8 = (FileServer) weakReference.get();
                    builder5.append(fileServer8 != null ? Boolean.valueOf(fileServer8.running) : null);
                    builder5.append("  ServerDaemon out   ");
                    builder5.append(e5);
                    Log.i("checkHotSpot", builder5.toString());
                    e5.printStackTrace();
                }
                // Stops once the server is no longer running or after an unexpected error.
                return;
            }
        }

        /**
         * serverSocket is not checked and may be null; the listener and owner are required and are
         * rejected with an exception when null.
         */
        public ServerDaemon(ServerSocket serverSocket, SocketListener mSocketListener, FileServer activityReference) {
            Intrinsics.checkNotNullParameter(mSocketListener, "mSocketListener");
            Intrinsics.checkNotNullParameter(activityReference, "activityReference");
            this.serverSocket = serverSocket;
            this.listener = mSocketListener;
            this.receiver = activityReference;
        }
    }

    public final void startReceiverSocket(SocketListener socketListener) {
        Intrinsics.checkNotNullParameter(socketListener, "listener");
        // running and listener are set before binding, so they stay changed even when the bind
        // below fails.
        this.running = true;
        this.listener = socketListener;
        try {
            try {
                Log.i("checkHotSpot", "initBluetooth: inside startReceiverSocket  ,. ");
                // Port 8888 with a requested backlog of 500 pending connections. On IOException,
                // serverSocket keeps its earlier value and no daemon is started.
                ServerSocket newSocket = new ServerSocket(8888, 500);
                Intrinsics.checkNotNullParameter(newSocket, "<set-?>");
                this.serverSocket = newSocket;
                Log.i("checkHotSpot", "initBluetooth: inside startReceiverSocket 12 ,. ");
            } catch (IOException e) {
                Log.i("checkHotSpot", "initBluetooth: inside startReceiverSocket " + e + "  ");
                e.printStackTrace();
                return;
            }
            try {
                if (this.serverSocket != null) {
                    ServerSocket socket = getServerSocket();
                    SocketListener socketListener2 = this.listener;
                    Intrinsics.checkNotNull(socketListener2);
                    this.daemon = new ServerDaemon(socket, socketListener2, this);
                    ServerDaemon serverDaemon = this.daemon;
                    if (serverDaemon == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mServerDaemon");
                        throw null;
                    }
                    // setDaemon must come before start, or Thread throws
                    // IllegalThreadStateException; as a daemon thread it does not by itself keep
                    // the JVM alive.
                    serverDaemon.setDaemon(true);
                    ServerDaemon serverDaemon2 = this.daemon;
                    if (serverDaemon2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mServerDaemon");
                        throw null;
                    }
                    // 10 equals Thread.MAX_PRIORITY.
                    serverDaemon2.setPriority(10);
                    ServerDaemon serverDaemon3 = this.daemon;
                    if (serverDaemon3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mServerDaemon");
                        throw null;
                    }
                    serverDaemon3.start();
                }
            } catch (Exception e2) {
                // Failures while creating or starting the thread are only logged; running stays
                // true and the bound socket stays open.
                Log.i("checkHotSpot", "onReceive: receiver 33 " + e2 + " ");
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            Log.i("checkHotSpot", "initBluetooth: inside sta1212rtReceiverSocket " + e3 + "  ");
            e3.printStackTrace();
        }
    }

    /**
     * Returns the bound socket, or throws Kotlin's UninitializedPropertyAccessException when none
     * has been bound yet.
     */
    public final ServerSocket getServerSocket() {
        ServerSocket current = this.serverSocket;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mServerSocket");
        throw null;
    }
}
