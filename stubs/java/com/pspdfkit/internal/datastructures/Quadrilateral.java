// Stand-in for the PDF SDK's internal com.pspdfkit.internal.datastructures.Quadrilateral: four corner points (top-left, top-right, bottom-left, bottom-right).
package com.pspdfkit.internal.datastructures;

public class Quadrilateral {
    public final float topLeftX, topLeftY, topRightX, topRightY, bottomLeftX, bottomLeftY, bottomRightX, bottomRightY;
    public final float x1, y1, x2, y2, x3, y3, x4, y4;

    public Quadrilateral(float topLeftX, float topLeftY, float topRightX, float topRightY,
                         float bottomLeftX, float bottomLeftY, float bottomRightX, float bottomRightY) {
        this.topLeftX = x1 = topLeftX;
        this.topLeftY = y1 = topLeftY;
        this.topRightX = x2 = topRightX;
        this.topRightY = y2 = topRightY;
        this.bottomLeftX = x3 = bottomLeftX;
        this.bottomLeftY = y3 = bottomLeftY;
        this.bottomRightX = x4 = bottomRightX;
        this.bottomRightY = y4 = bottomRightY;
    }
}
