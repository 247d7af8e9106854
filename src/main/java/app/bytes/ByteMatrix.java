/*
 * Stores a width-by-height grid of bytes as one array per row, read and written by column x and
 * row y, and prints it as a text grid.
 */
package app.bytes;

/**
 * This class is a holder for matrix items that takes just one byte per item.
 */
public final class ByteMatrix {

  private static final int ZERO = 0;
  private static final int ONE = 1;

  public final byte[][] rows;
  public final int width;
  public final int height;

  public ByteMatrix(int width, int height) {
    // The outer index is the row (y) and the inner index the column (x), so get and set take x
    // first but index rows[y][x]; all cells start at 0.
    rows = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public byte get(int x, int y) {
    return rows[y][x];
  }

  public void set(int x, int y, int value) {
    // The cast keeps only the low 8 bits, so 300 is stored as 44 and 255 reads back as -1.
    rows[y][x] = (byte) value;
  }

  public void setBit(int x, int y, boolean pixel) {
    rows[y][x] = (byte) (pixel ? ONE : ZERO);
  }

  @Override
  public String toString() {
    int fromSize = 2;
    StringBuilder builder = new StringBuilder(fromSize * width * height + 2);
    for (int yi = 0; yi < this.height; yi++) {
      byte[] rowYi = rows[yi];
      for (int xi = 0; xi < this.width; xi++) {
        // Cells holding 0 or 1 print as " 0" or " 1"; any other value prints as two spaces, so
        // every cell takes two characters and each row ends with a newline.
        int xii = rowYi[xi];
        switch(xii) {
          case ZERO:
            builder.append(" 0");
            break;
          case ONE:
            builder.append(" 1");
            break;
          default:
            builder.append("  ");
            break;
        }
      }
      builder.append('\n');
    }
    return builder.toString();
  }
}
