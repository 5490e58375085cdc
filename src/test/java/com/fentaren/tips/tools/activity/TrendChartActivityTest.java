package com.fentaren.tips.tools.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.widget.trend.TrendChart;
import com.fentaren.tips.tools.widget.trend.TrendChartView;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import apphost.AppHost;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The four trend routes each draw their lottery's recent draws. In 福彩3D's and 排列三's charts the
 * latest draw's first number is a ball in the bottom draw row; 福彩3D's 组选 play loads its own
 * chart. 双色球's and 大乐透's chart (TrendChart) splits and marks its cells by blank literals of
 * the first commit, so it marks no ball.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class TrendChartActivityTest {

    private static final int BALL = 0xFFDD4A4A;

    /**
     * The chart's pixel in the latest draw row's cell of this column, below the cell's text: at
     * mdpi the labels are 64 wide, cells 24, and the row's centre 114 above the 30 high selection
     * band (four statistic rows and their separator below it).
     */
    private static int pixel(View chart, int column) {
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));
        return bitmap.getPixel(64 + column * 24 + 12, chart.getHeight() - 30 - 114 + 8);
    }

    @Test
    public void eachRouteDrawsItsLotterysRecentDraws() throws Exception {
        String[][] routes = {{"ssq", "01", "base"}, {"dlt", "50", "base"}, {"fc3d", "03", "zhixuan"}, {"pl3", "53", "zhixuan"}};
        BackendServer server = BackendServer.start(0);
        try {
            AppHost.pointAt(server);
            for (String[] route : routes) {
                BaseTrendChartActivity activity = AppHost.launch(AppHost.routeIntent("/tools/trend/" + route[0]));
                AppHost.settle(300);
                assertTrue(server.requests().contains("GET /data/app/zst/" + route[1] + "/" + route[2] + ".xml"));
                JsonArray draws = server.data("lottery").getAsJsonObject("lotteries").getAsJsonObject(route[1]).getAsJsonArray("draws");
                String[] code = draws.get(draws.size() - 1).getAsJsonObject().get("code").getAsString().split("[,|]");
                int column = route[2].equals("base") ? Integer.parseInt(code[0]) - 1 : Integer.parseInt(code[0]);
                View chart = activity.findViewById(R.id.trend_chart_view);
                if (route[2].equals("base")) {
                    assertNotEquals(BALL, pixel(chart, column));
                } else {
                    assertEquals(BALL, pixel(chart, column));
                }

                if (route[0].equals("fc3d")) {
                    // 组选 marks every digit drawn in one group: the 个位 digit gets its ball there
                    int last = Integer.parseInt(code[2]);
                    assertNotEquals(BALL, pixel(chart, last));
                    activity.onMenuSelected(1, null);
                    AppHost.settle(300);
                    assertTrue(server.requests().contains("GET /data/app/zst/03/zuxuan.xml"));
                    assertEquals(BALL, pixel(chart, last));
                }
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Zoomed to 2, the chart's cells are 48 wide and the 6 wide gap before the blue balls 12: a tap
     * on the right edge of the first blue ball (33 red cells and the gap, then 23 into the ball,
     * past the 128 wide labels) selects blue ball 0.
     */
    @Test
    public void aTapOnAZoomedBlueBallSelectsThatBall() {
        TrendChart chart = new TrendChart(AppHost.app(), new TrendChartView(AppHost.app(), null));
        List<Integer> blue = new ArrayList<>();
        chart.setSelectionListener((reds, blues) -> blue.addAll(blues));
        long now = SystemClock.uptimeMillis();
        MotionEvent tap = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 128 + (33 * 24 + 6 + 23) * 2, 639, 0);
        assertTrue(chart.onTouchSelect(tap, 128, 0, 2000, 640, 2f));
        assertEquals(List.of(0), blue);
    }
}
