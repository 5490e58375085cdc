/*
 * Both fetch methods subscribe with an OddsSubscriber, whose parse turns the file text into a list
 * of entities. rows does the reading: for each o element it collects the named attributes into a
 * string array, in the order of the names. The parse methods then copy each array by position into
 * a new entity. The lists go to the view's handleEventData rather than showData, and failures go
 * to handleException, only while the view is attached.
 */
package com.fentaren.tips.event.presenter;

import android.util.Xml;

import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.event.contract.MatchOddsContract;
import com.fentaren.tips.event.entity.Odds;
import com.fentaren.tips.event.entity.PbpBBOddsData;
import com.fentaren.tips.event.model.MatchOddsModel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Loads how one company's odds of a match changed, from the odds history files (one {@code <o>}
 * element per change): basketball (n1, n2, n3, t) and football (p1, p2, p3, rr, t). A missing file
 * is a history without changes.
 */
public class MatchOddsPresenter extends MatchOddsContract.Presenter<MatchOddsModel> {

    /**
     * The basketball odds history of the kind ("yz" handicap, "dx" total points, "ou" win/lose) of
     * the match from the company.
     */
    @Override
    public void fetchOdds(String kind, String itemId, String companyId) {
        subscribe(getModel().requestOdds(kind, itemId, companyId), new OddsSubscriber() {
            @Override
            Object parse(String xml) throws XmlPullParserException, IOException {
                ArrayList<PbpBBOddsData> list = new ArrayList<>();
                // Positions follow the names passed to rows: 0 is n1, 1 is n2, 2 is n3, 3 is t. An
                // o element without n2 gives a row with null at position 1.
                for (String[] row : rows(xml, "n1", "n2", "n3", "t")) {
                    PbpBBOddsData data = new PbpBBOddsData();
                    data.setNow1(row[0]);
                    data.setNow2(row[1]);
                    data.setNow3(row[2]);
                    data.setTime(row[3]);
                    list.add(data);
                }
                return list;
            }
        });
    }

    /**
     * The football odds history of the kind ("OP" European, "YZ" Asian, "DX" over/under, "KL"
     * Kelly) of the match from the company's odds file (matchId_companyId).
     */
    @Override
    public void fetchOddsHistory(String kind, String matchId, String oddsFile) {
        subscribe(getModel().requestOddsHistory(kind, matchId, oddsFile), new OddsSubscriber() {
            @Override
            Object parse(String xml) throws XmlPullParserException, IOException {
                ArrayList<Odds> list = new ArrayList<>();
                // Here p1 to p3 become the new odds, rr the return rate and t the last time, at
                // indexes 0 to 4 in that order.
                for (String[] row : rows(xml, "p1", "p2", "p3", "rr", "t")) {
                    Odds odds = new Odds();
                    odds.setNew_p1(row[0]);
                    odds.setNew_p2(row[1]);
                    odds.setNew_p3(row[2]);
                    odds.setReturnRate(row[3]);
                    odds.setLastTime(row[4]);
                    list.add(odds);
                }
                return list;
            }
        });
    }

    /**
     * The named attributes of every {@code <o>} element of the document, in order.
     */
    private static ArrayList<String[]> rows(String xml, String... names) throws XmlPullParserException, IOException {
        ArrayList<String[]> rows = new ArrayList<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        // Only start tags named o count, at any depth, so other elements and text are passed over.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && "o".equals(parser.getName())) {
                // One slot per name. An attribute the element lacks stays null, since the value is
                // read without a default.
                String[] row = new String[names.length];
                for (int i = 0; i < names.length; i++) {
                    row[i] = parser.getAttributeValue(null, names[i]);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /**
     * Parses a history file and hands the rows to the view; a file that isn't there gives an empty
     * history, an unreadable one goes to handleException.
     */
    private abstract class OddsSubscriber extends ProgressSubscriber<Response<ResponseBody>> {

        OddsSubscriber() {
            super(getContext(), false);
        }

        abstract Object parse(String xml) throws XmlPullParserException, IOException;

        @SuppressWarnings("unchecked")
        @Override
        public void onNext(Response<ResponseBody> response) {
            // A reply that arrives after the view is detached is dropped before its body is read.
            if (!isViewAttached()) return;
            try {
                Object rows = response.isSuccessful() && response.body() != null
                        ? parse(response.body().string()) : parse("<odds/>");
                getView().handleEventData(rows);
            } catch (XmlPullParserException | IOException e) {
                getView().handleException(new HttpException(e));
            }
        }

        @Override
        public void onHttpError(HttpException e) {
            if (isViewAttached()) getView().handleException(e);
        }
    }
}
