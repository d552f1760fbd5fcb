/*
 * Fills a triangle inside the box spanned by two corner points, pointing left, up, right or down.
 * The public helpers pick the orientation, drawTriangleShape swaps in the fill color, and
 * buildTrianglePath turns the two corners into three vertices.
 */
package com.valbedor.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class TriangleDrawer {
   
    /**
     * Points right, while drawTriangleAlt below points up.
     */
    public static void drawTriangle(Canvas canvas, float startX, float startY,
            float x, float y, int color, Paint p){
        drawTriangleShape(canvas, TRIANGLE_RIGHT, startX, startY, x, y, color, p);
    }
    
    public static void drawTriangleAlt(Canvas canvas, float startX, float startY,
            float x, float y, int color, Paint p){
        drawTriangleShape(canvas, TRIANGLE_UP, startX, startY, x, y, color, p);
    }
    
    public static void drawTriangleShape(Canvas canvas,int orientation, float x1, float y1,final  float x2, final float y2,
            int color, final Paint p) {
        // Only the color is restored, so the Paint is left in FILL style.
        int originColor = p.getColor();
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        canvas.drawPath(buildTrianglePath(x1, y1, x2, y2, orientation), p);
        p.setColor(originColor);
    }

    /**
     * For corners (0,0) and (10,10): left gives (0,5), (10,0), (10,10); up gives (0,10), (10,10),
     * (5,0); right gives (0,0), (10,5), (0,10); down gives (0,0), (10,0), (5,10). Up puts the apex
     * at y1 and down puts it at y2.
     */
    static Path buildTrianglePath(float x1, float y1, float x2, float y2, int orientation)
    {
        float y;
        float x;
        final float diffY = y2 - y1;
        final float diffX = x2 - x1;
        // (x, y) is the first corner, (x1, y1) and (x2, y2) the other two
        switch (orientation) {
            case TRIANGLE_LEFT:
                x = x1;
                y = y1 + diffY/2f;
                x1 = x2;
                break;
            case TRIANGLE_UP:
                x = x1;
                y = y2;
                x1 = x2;
                x2 = x + diffX/2f;
                y2 = y1;
                y1 = y;
                break;
            case TRIANGLE_RIGHT:
                x = x1;
                y = y1;
                x1 = x2;
                y1 = y + diffY/2f;
                x2 = x;
                break;
            case TRIANGLE_DOWN:
                x = x1;
                y = y1;
                x1 = x2;
                x2 = x + diffX/2f;
                break;
            default:
                // An unknown orientation collapses every vertex to the origin, so nothing visible
                // is drawn.
                x2 = x1 = y2 = y1 = x = y = 0;
                break;
        }
        Path path = new Path();
        path.setFillType(Path.FillType.WINDING);
        path.moveTo(x, y);
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.close();
        return path;
    }

    static final int TRIANGLE_LEFT = 0;
    static final int TRIANGLE_UP = 1;
    static final int TRIANGLE_RIGHT = 2;
    static final int TRIANGLE_DOWN = 3;
}
