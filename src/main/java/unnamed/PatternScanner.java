/*
 * Samples a bit matrix along straight lines. The constructor also builds a RectangleDetector over
 * the same matrix, which can fail with DetectionFailedException. countTransitions returns one
 * TransitionResult per line, TransitionComparator sorts those by ascending count, and increment
 * tallies points in a HashMap.
 */
package unnamed;

import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;

/** Counts black/white transitions along lines through a bit matrix. */
public final class PatternScanner {

  public final RectangleDetector sampler;
  public final BitMatrix matrix;

  public PatternScanner(BitMatrix image) throws DetectionFailedException {
    this.matrix = image;
    this.sampler = new RectangleDetector(image);
  }

  public static void increment(HashMap table, Point2f key) {
    Integer value = (Integer) table.get(key);
    // A missing key starts at 1.
    table.put(key, value == null ? 1 : value + 1);
  }

  /** Whether the point lies inside the matrix; the first row counts as outside. */
  public final boolean containsPoint(Point2f point) {
    // Example: in a 10 by 10 matrix, (9, 9) is inside, while (3, 0) and (10, 5) are not.
    return point.x >= 0 && point.x < matrix.width && point.y > 0 && point.y < matrix.height;
  }

  /** Counts colour changes along the line between two points, stepping with Bresenham's algorithm. */
  public final TransitionResult countTransitions(Point2f from, Point2f to) {
    int bx = (int) from.x;
    int ax = (int) from.y;
    int ay = (int) to.x;
    int ex = (int) to.y;
    // For steep lines x and y are swapped, so the loop always steps along the longer axis.
    boolean steep = Math.abs(ex - ax) > Math.abs(ay - bx);
    if (steep) {
      int dir = bx;
      bx = ax;
      ax = dir;
      dir = ex;
      ex = ay;
      ay = dir;
    }
    int i = Math.abs(ay - bx);
    int zx = Math.abs(ex - ax);
    // The error term starts at minus half the major length and gains the minor length each step;
    // once it is positive, the minor coordinate moves one step.
    int h = -(i / 2);
    int om = ax < ex ? 1 : -1;
    int in = bx < ay ? 1 : -1;
    int transs = 0;
    boolean prevVal = matrix.get(steep ? ax : bx, steep ? bx : ax);
    // The end pixel is never sampled. Example: (0,0) to (4,2) reads (0,0), (1,0), (2,1), (3,1);
    // equal points give zero transitions.
    for (int mc = bx; mc != ay; mc += in) {
      boolean newVal = matrix.get(steep ? ax : mc, steep ? mc : ax);
      if (newVal != prevVal) {
        transs++;
        prevVal = newVal;
      }
      h += zx;
      if (h > 0) {
        if (ax == ex) {
          break;
        }
        ax += om;
        h -= i;
      }
    }
    return new TransitionResult(from, to, transs);
  }

  public static final class TransitionComparator implements Serializable, Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
      TransitionResult left = (TransitionResult) o1;
      TransitionResult right = (TransitionResult) o2;
      // Counts from countTransitions are non-negative, so subtracting two of them cannot overflow.
      return left.transitions - right.transitions;
    }
  }

  public static final class TransitionResult {

    public final Point2f from;
    public final Point2f to;
    public final int transitions;

    public TransitionResult(Point2f from, Point2f to, int transitions) {
      this.from = from;
      this.to = to;
      this.transitions = transitions;
    }

    @Override
    public final String toString() {
      return from + "/" + to + '/' + transitions;
    }
  }
}
