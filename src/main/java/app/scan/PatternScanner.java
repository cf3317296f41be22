/*
 * Finds two vertical bar patterns in a BitMatrix and reports the four corners of each as
 * ResultPoints. detectPatterns calls findPatternRuns once per pattern, starting the second search
 * from the top-right corner of the first hit, and places both four-point results into one
 * eight-slot array. findPatternRuns walks down the rows and calls findGuardRange to match a row's
 * alternating set and unset runs against a width pattern. patternVariance decides whether the
 * measured widths fit that pattern. Each findPatternRuns call creates one counters array and
 * shares it with all of its row scans, and each scan zeroes it first.
 */
package app.scan;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

public abstract class PatternScanner {
    /**
     * Slots in the eight-point result for the first search's top-left, top-right, bottom-left and
     * bottom-right corners, in that order. secondIndexMap does the same for the second search, so
     * slots 0 and 1 hold the first pattern's left corners and slots 2 and 3 hold the second
     * pattern's right corners.
     */
    public static final int[] firstIndexMap = {0, 4, 1, 5};
    public static final int[] secondIndexMap = {6, 2, 7, 3};
    /**
     * Relative widths of alternating runs, starting with a set run. firstPattern spans 17 units
     * and secondPattern spans 18, and patternVariance divides the measured total by these sums to
     * get the unit width.
     */
    public static final int[] firstPattern = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] secondPattern = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    /**
     * Returns an empty list for a zero-height matrix; otherwise the list holds at most one
     * eight-point array.
     */
    public static ArrayList detectPatterns(BitMatrix matrix) {
        int startRow;
        int startColumn;
        ArrayList result = new ArrayList();
        int height = matrix.getHeight();
        if (height > 0) {
            ResultPoint[] points = new ResultPoint[8];
            int[] startPattern = firstPattern;
            int width = matrix.getWidth();
            ResultPoint[] startPoints = findPatternRuns(matrix, height, width, 0, 0, startPattern);
            for (int i = 0; i < 4; i++) {
                points[firstIndexMap[i]] = startPoints[i];
            }
            // the second search starts where the first pattern ended
            ResultPoint startPoint = points[4];
            if (startPoint != null) {
                startColumn = (int) startPoint.getX();
                startRow = (int) startPoint.getY();
            } else {
                // If the first pattern was not found, the second search covers the matrix from its
                // top-left.
                startRow = 0;
                startColumn = 0;
            }
            ResultPoint[] stopPoints = findPatternRuns(matrix, height, width, startRow, startColumn, secondPattern);
            for (int i = 0; i < 4; i++) {
                points[secondIndexMap[i]] = stopPoints[i];
            }
            // The array is kept when either search succeeded, so the slots of a search that failed
            // stay null and callers must check each slot.
            if (points[0] != null || points[3] != null) {
                result.add(points);
            }
        }
        return result;
    }

    /**
     * Scans row y from startX toward endX and returns the first and last columns of a run sequence
     * that matches pattern, or null. counters is scratch space with at least pattern.length slots
     * and is zeroed here.
     */
    public static int[] findGuardRange(BitMatrix image, int startX, int y, int endX, int[] pattern, int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        int length = pattern.length;
        boolean mark = false;
        int offset = 0;
        // step back over at most three set pixels before the start
        while (image.get(startX, y) && startX > 0) {
            int nextOffset = offset + 1;
            // offset is checked before stepping, so the walk back stops after three steps, at
            // column 0, or at the first unset pixel.
            if (offset >= 3) {
                break;
            }
            startX--;
            offset = nextOffset;
        }
        int patternStart = startX;
        int counterPosition = 0;
        // With mark false, even counter positions collect set pixels. If the scan starts on an
        // unset pixel, counters[0] stays 0 and that run lands in counters[1], a window
        // patternVariance rejects before it slides away.
        while (startX < endX) {
            if (image.get(startX, y) ^ mark) {
                counters[counterPosition] = counters[counterPosition] + 1;
            } else {
                if (counterPosition == length - 1) {
                    // A run has just ended with every counter filled. The end returned here is
                    // startX, the first column after the last run, so it is exclusive.
                    if (patternVariance(counters, pattern) < 0.42f) {
                        return new int[]{patternStart, startX};
                    }
                    // On a miss the window slides by one set run and one unset run. Their widths
                    // are added to patternStart, the remaining counters move down two places, and
                    // counting resumes at position length - 2, so counters[0] stays on a set run.
                    patternStart += counters[0] + counters[1];
                    int shiftedLength = counterPosition - 1;
                    System.arraycopy(counters, 2, counters, 0, shiftedLength);
                    counters[shiftedLength] = 0;
                    counters[counterPosition] = 0;
                    counterPosition = shiftedLength;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                mark = !mark;
            }
            startX++;
        }
        // A row that ends inside the final run is tested too. Here the returned end is startX - 1,
        // the last column, so it is inclusive, unlike the in-loop match.
        if (counterPosition == length - 1 && patternVariance(counters, pattern) < 0.42f) {
            return new int[]{patternStart, startX - 1};
        }
        return null;
    }

    /**
     * Returns top-left, top-right, bottom-left and bottom-right corners of the first vertical
     * stretch of rows at or below startRow that matches pattern, or four nulls.
     */
    public static ResultPoint[] findPatternRuns(BitMatrix matrix, int height, int width, int startRow, int startColumn, int[] pattern) {
        ResultPoint[] result = new ResultPoint[4];
        int[] counters = new int[pattern.length];
        boolean found = false;
        while (startRow < height) {
            int[] range = findGuardRange(matrix, startColumn, startRow, width, pattern, counters);
            if (range != null) {
                // move up while the pattern is still present in the row above
                while (startRow > 0) {
                    int[] previousRange = findGuardRange(matrix, startColumn, startRow - 1, width, pattern, counters);
                    if (previousRange == null) {
                        break;
                    }
                    range = previousRange;
                    startRow--;
                }
                float row = startRow;
                result[0] = new ResultPoint(range[0], row);
                result[1] = new ResultPoint(range[1], row);
                found = true;
                break;
            }
            // Rows are probed five at a time; the upward climb above then finds the exact top row
            // of a hit.
            startRow += 5;
        }
        // If nothing was found, startRow is now at least height, so stopRow - startRow is 1 and
        // the length check below leaves the result null.
        int stopRow = startRow + 1;
        if (found) {
            int[] previousRange = {(int) result[0].getX(), (int) result[1].getX()};
            int skippedRows = 0;
            // follow the pattern downwards, tolerating a limited number of missing rows
            for (; stopRow < height; stopRow++) {
                int[] range = findGuardRange(matrix, previousRange[0], stopRow, width, pattern, counters);
                // A row continues the pattern only when both ends lie within 4 pixels of the last
                // matched row. The scan starts at the previous left edge, and findGuardRange may
                // step back up to three pixels from there.
                if (range != null && Math.abs(previousRange[0] - range[0]) < 5 && Math.abs(previousRange[1] - range[1]) < 5) {
                    previousRange = range;
                    skippedRows = 0;
                } else {
                    // Up to 26 consecutive non-matching rows are tolerated; the 27th ends the
                    // walk.
                    if (skippedRows > 25) {
                        break;
                    }
                    skippedRows++;
                }
            }
            // Rewinds to the last matched row. Example: last match on row 60, misses on rows 61 to
            // 86, break on row 87 with skippedRows 26, so 87 - 27 = 60; reaching the bottom of the
            // matrix works out the same way.
            stopRow -= skippedRows + 1;
            float row = stopRow;
            result[2] = new ResultPoint(previousRange[0], row);
            result[3] = new ResultPoint(previousRange[1], row);
        }
        // too short to be a real pattern
        if (stopRow - startRow < 10) {
            // A span of fewer than ten rows between top and bottom, for example top 40 and bottom
            // 48, discards all four corners.
            for (int i = 0; i < 4; i++) {
                result[i] = null;
            }
        }
        return result;
    }

    /**
     * Returns the summed deviation of the measured widths from the scaled pattern, divided by
     * their total, or infinity when they cannot fit. The length comes from counters, so pattern
     * must be at least as long.
     */
    public static float patternVariance(int[] counters, int[] pattern) {
        int length = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        // Fewer pixels than pattern units would mean a unit narrower than one pixel.
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float totalWidth = total;
        float unitBarWidth = totalWidth / patternLength;
        // Any single run that is off by more than 0.8 of a unit rejects the match outright.
        float maxIndividualVariance = 0.8f * unitBarWidth;
        float totalVariance = 0.0f;
        for (int i = 0; i < length; i++) {
            int counter = counters[i];
            float scaledPattern = pattern[i] * unitBarWidth;
            float counterWidth = counter;
            float variance = counterWidth > scaledPattern ? counterWidth - scaledPattern : scaledPattern - counterWidth;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        // Example: firstPattern with counters 16,2,2,2,2,2,3,5 gives total 34, unit 2 and limit
        // 1.6. Only the last two runs deviate, by 1 each, so the result is 2/34, about 0.06, under
        // the 0.42 threshold findGuardRange uses.
        return totalVariance / totalWidth;
    }
}
