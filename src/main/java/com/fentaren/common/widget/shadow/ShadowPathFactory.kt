/*
 * Builds closed Path outlines of rectangles whose corners are either rounded or square. Both
 * functions clamp the radii, start on the right edge just below the top-right corner, and walk
 * counter-clockwise on screen (up, left along the top, down the left side, right along the bottom,
 * back up) using relative moves. Each straight segment is its side length minus the two corner
 * radii, so the walk returns exactly to its start. A rounded corner is a quadratic curve whose
 * control point is the rectangle's true corner. A square corner is two straight moves through that
 * corner.
 */
package com.fentaren.common.widget.shadow

import android.graphics.Path

object ShadowPathFactory {
    /**
     * 创建带圆角的矩形路径
     *
     * @param left        左边界
     * @param top         上边界
     * @param right       右边界
     * @param bottom      下边界
     * @param radiusX     圆角x半径
     * @param radiusY     圆角y半径
     * @param topLeft     左上角是否为圆弧拐角
     * @param topRight    右上角是否为圆弧拐角
     * @param bottomRight 右下角是否为圆弧拐角
     * @param bottomLeft  左下角是否为圆弧拐角
     */
    fun createConcaveCornerPath(left: Float, top: Float, right: Float, bottom: Float,
                                radiusX: Float, radiusY: Float, topLeft: Boolean = true,
                                topRight: Boolean = true, bottomRight: Boolean = true, bottomLeft: Boolean = true): Path {
        val path = Path()
        // Negative radii become 0, which makes every corner square.
        val roundRadiusX = if (radiusX < 0) 0F else radiusX
        val roundRadiusY = if (radiusY < 0) 0F else radiusY
        val width = right - left
        val height = bottom - top
        // Each axis is clamped on its own to half its side, so corners can be elliptical: for left
        // 0, top 0, right 100, bottom 40 with both radii 30, rectRoundRadiusX stays 30 and
        // rectRoundRadiusY becomes 20.
        val rectRoundRadiusX = if (roundRadiusX > width / 2) width / 2 else roundRadiusX
        val rectRoundRadiusY = if (roundRadiusY > height / 2) height / 2 else roundRadiusY
        //中间轮廓的长宽
        val middleRectWidth = width - 2 * rectRoundRadiusX
        // In that example these are 40 and 0, so the path runs (100,20), (70,0), (30,0), (0,20),
        // (30,40), (70,40) and back to (100,20), with zero-length sides.
        val middleRectHeight = height - 2 * rectRoundRadiusY
        //1.开始绘制点
        path.moveTo(right, top + rectRoundRadiusY)
        //2.绘制右上部分
        if (topRight) {
            //圆弧拐角
            path.rQuadTo(0f, -rectRoundRadiusY, -rectRoundRadiusX, -rectRoundRadiusY)
        } else {
            //直线拐角
            path.rLineTo(0f, -rectRoundRadiusY)
            // The two moves cover the same displacement as the curve, so the segments after a
            // square corner still line up.
            path.rLineTo(-rectRoundRadiusX, 0f)
        }

        //3.绘制顶部直线
        path.rLineTo(-middleRectWidth, 0f)
        //4.绘制左上拐角
        if (topLeft) {
            //圆弧拐角
            path.rQuadTo(-rectRoundRadiusX, 0f, -rectRoundRadiusX, rectRoundRadiusY)
        } else {
            //直线拐角
            path.rLineTo(-rectRoundRadiusX, 0f)
            path.rLineTo(0f, rectRoundRadiusY)
        }
        //5.绘制左边直线
        path.rLineTo(0f, middleRectHeight)
        //6.绘制左下拐角
        if (bottomLeft) {
            //圆弧拐角
            path.rQuadTo(0f, rectRoundRadiusY, rectRoundRadiusX, rectRoundRadiusY)
        } else {
            //直线拐角
            path.rLineTo(0f, rectRoundRadiusY)
            path.rLineTo(rectRoundRadiusX, 0f)
        }
        //7.绘制底部直线
        path.rLineTo(middleRectWidth, 0f)
        //8.绘制右下拐角
        if (bottomRight) {
            //圆弧拐角
            path.rQuadTo(rectRoundRadiusX, 0f, rectRoundRadiusX, -rectRoundRadiusY)
        } else {
            //直线拐角
            path.rLineTo(rectRoundRadiusX, 0f)
            path.rLineTo(0f, -rectRoundRadiusY)
        }
        //9.绘制右边直线
        path.rLineTo(0f, -middleRectHeight)
        path.close()
        return path
    }

    /**
     * 创建具有全圆角效果的矩形路径，[right] - [left] = width
     * 
     * @param left              左侧
     * @param top               上侧
     * @param right             右侧
     * @param bottom            下侧
     * @param topLeftRadius     左上角圆角半径
     * @param topRightRadius    右上角圆角半径
     * @param bottomRightRadius 右下角圆角半径
     * @param bottomLeftRadius  左下角圆角半径
     * @return path
     */
    fun createRoundRectPath(left: Float, top: Float, right: Float, bottom: Float, topLeftRadius: Float,
                            topRightRadius: Float, bottomRightRadius: Float, bottomLeftRadius: Float): Path {
        var leftTopRadius = topLeftRadius
        var rightTopRadius = topRightRadius
        var rightBottomRadius = bottomRightRadius
        var leftBottomRadius = bottomLeftRadius
        //创建路径
        val path = Path()
        //修正半径
        if (leftTopRadius < 0) leftTopRadius = 0f
        if (rightTopRadius < 0) rightTopRadius = 0f
        if (rightBottomRadius < 0) rightBottomRadius = 0f
        if (leftBottomRadius < 0) leftBottomRadius = 0f
        val width = right - left
        val height = bottom - top
        //半径不应大于宽高之半
        val lessSize = Math.min(width, height)
        val maxRadius = lessSize / 2
        if (leftTopRadius > maxRadius) leftTopRadius = maxRadius
        if (rightTopRadius > maxRadius) rightTopRadius = maxRadius
        if (rightBottomRadius > maxRadius) rightBottomRadius = maxRadius
        if (leftBottomRadius > maxRadius) leftBottomRadius = maxRadius
        //当宽高相等，且半径相等并都等于最大半径时，创建一个圆形
        if (width == height && leftTopRadius == rightTopRadius && rightTopRadius == rightBottomRadius && rightBottomRadius == leftBottomRadius && leftTopRadius == maxRadius) {
            // The circle has diameter lessSize and sits at left, top, so it fills the square rect.
            path.addCircle(left + lessSize / 2.0f, top + lessSize / 2.0f, lessSize / 2.0f, Path.Direction.CW)
        } else {
            //直线部分
            val middleRectWidth = width - rightTopRadius - leftTopRadius
            //开始绘制点
            path.moveTo(right, top + rightTopRadius)
            //绘制右上角
            if (rightTopRadius > 0) {
                path.rQuadTo(0f, -rightTopRadius, -rightTopRadius, -rightTopRadius)
            } else {
                // This branch is reached only for radius 0, so both moves are zero length and the
                // corner stays sharp.
                path.rLineTo(0f, -rightTopRadius)
                path.rLineTo(-rightTopRadius, 0f)
            }
            //绘制顶部的直线
            path.rLineTo(-middleRectWidth, 0f)
            //绘制左上角
            if (leftTopRadius > 0) {
                // The pen is now leftTopRadius to the right of the top-left corner; with width
                // 100, right-top 30 and left-top 10, the top line was 60 long.
                path.rQuadTo(-leftTopRadius, 0f, -leftTopRadius, leftTopRadius)
            } else {
                path.rLineTo(-leftTopRadius, 0f)
                path.rLineTo(0f, leftTopRadius)
            }
            //绘制左边直线
            path.rLineTo(0f, height - leftTopRadius - leftBottomRadius)
            //绘制左下角
            if (leftBottomRadius > 0) {
                path.rQuadTo(0f, leftBottomRadius, leftBottomRadius, leftBottomRadius)
            } else {
                path.rLineTo(0f, leftBottomRadius)
                path.rLineTo(leftBottomRadius, 0f)
            }
            //底部直线
            path.rLineTo(width - leftBottomRadius - rightBottomRadius, 0f)
            //右下角
            if (rightBottomRadius > 0) {
                path.rQuadTo(rightBottomRadius, 0f, rightBottomRadius, -rightBottomRadius)
            } else {
                path.rLineTo(rightBottomRadius, 0f)
                path.rLineTo(0f, -rightBottomRadius)
            }
            //右侧直线
            path.rLineTo(0f, -(height - rightBottomRadius - rightTopRadius))
            path.close()
        }
        return path
    }
}
