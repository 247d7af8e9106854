/*
 * Holds two byte arrays as one value, storing the references exactly as they are passed in.
 */
package app.bytes;

public final class BytePair {

  public final byte[] first;
  public final byte[] second;

  public BytePair(byte[] first, byte[] second) {
    this.first = first;
    this.second = second;
  }

}
