/*
 * Turns a basketball match's XML data files into entities for the view. Each fetch method
 * subscribes to one model request with an XmlSubscriber that carries the result type. Its parse
 * walks the document with a pull parser and builds entities from the attributes found at start
 * tags. The shared helpers make a parser from the body text and read attributes, with a missing
 * attribute read as an empty string. Results and failures reach the view only while it is
 * attached.
 */
package com.fentaren.tips.event.presenter;

import android.util.Xml;

import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.event.contract.BasketballMatchContract;
import com.fentaren.tips.event.entity.FootballTeamPkData;
import com.fentaren.tips.event.entity.PbpBBCountData;
import com.fentaren.tips.event.entity.PbpBBMatchData;
import com.fentaren.tips.event.entity.PbpBBMatchDataItem;
import com.fentaren.tips.event.entity.PbpBBOddsCompany;
import com.fentaren.tips.event.entity.PbpBBOddsData;
import com.fentaren.tips.event.model.BasketballMatchCountModel;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Loads a basketball match's data files and hands them to the view as entities: its odds of a kind
 * (the kind is the type given back), its box score, its team comparison and its analysis (type 0).
 */
public class BasketballCountPresenter extends BasketballMatchContract.Presenter<BasketballMatchCountModel> {

    /**
     * The companies' odds of the kind (0 handicap, 1 total points, 2 win/lose); a missing file is
     * an empty list.
     */
    @Override
    public void fetchPbpData(final int type, String gid) {
        // The subscriber keeps the odds kind, so showData returns the same type the caller asked
        // for and the three odds lists can be told apart.
        subscribe(getModel().requestPbpData(type, gid), new XmlSubscriber<Response<ResponseBody>>(type) {
            @Override
            Object parse(Response<ResponseBody> response) throws XmlPullParserException, IOException {
                List<PbpBBOddsData> list = new ArrayList<>();
                // An unsuccessful reply, or one without a body, gives an empty list instead of an
                // error, so the view shows no companies rather than a failure.
                if (!response.isSuccessful() || response.body() == null) {
                    return list;
                }
                XmlPullParser parser = parser(response.body().string());
                // Only start tags named o are used. Text, end tags and every other element are
                // passed over, so the depth at which o elements sit does not matter.
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "o".equals(parser.getName())) {
                        PbpBBOddsData data = new PbpBBOddsData();
                        // Each o element is one company: its id and name, the first odds f1 to f3,
                        // the current odds n1 to n3 and the time t, all kept as text.
                        data.setCompany(new PbpBBOddsCompany(attr(parser, "cid"), attr(parser, "cname")));
                        data.setFirst1(attr(parser, "f1"));
                        data.setFirst2(attr(parser, "f2"));
                        data.setFirst3(attr(parser, "f3"));
                        data.setNow1(attr(parser, "n1"));
                        data.setNow2(attr(parser, "n2"));
                        data.setNow3(attr(parser, "n3"));
                        data.setTime(attr(parser, "t"));
                        list.add(data);
                    }
                }
                return list;
            }
        });
    }

    /**
     * The box score: quarter scores of both teams and their players' rows.
     */
    @Override
    public void fetchMatchInfo(String gid) {
        subscribe(getModel().requestMatchInfo(gid), new XmlSubscriber<ResponseBody>(0) {
            @Override
            Object parse(ResponseBody body) throws XmlPullParserException, IOException {
                // The parts of the box score are filled as their elements arrive, so the file's
                // element order does not matter except for p rows.
                PbpBBCountData data = new PbpBBCountData();
                XmlPullParser parser = parser(body.string());
                // Holds the side of the last players element read, and each following p row goes
                // to that team's list. A p row before any players element finds side null and goes
                // to the guest's list.
                String side = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) continue;
                    switch (parser.getName()) {
                        case "quarters":
                            // The titles are comma-separated: "1,2,3,4" gives four titles, while a
                            // missing attribute reads as "" and gives one empty title.
                            data.setQuarterTitles(attr(parser, "titles").split(","));
                            break;
                        case "team":
                            String[] quarters = attr(parser, "q").split(",");
                            // Only side "h" is the host; any other value, or none, fills the
                            // guest's quarters.
                            if ("h".equals(attr(parser, "side"))) data.setHostQuarters(quarters);
                            else data.setGuestQuarters(quarters);
                            break;
                        case "players":
                            side = attr(parser, "side");
                            // The head attribute is added first, so each team's list starts with
                            // its header row, followed by its player rows.
                            playersOf(data, side).add(attr(parser, "head"));
                            break;
                        case "p":
                            playersOf(data, side).add(attr(parser, "row"));
                            break;
                        default:
                            break;
                    }
                }
                return data;
            }
        });
    }

    /**
     * The two teams compared: one entry per figure with the host's and the guest's value.
     */
    @Override
    public void fetchTeamStats(String gid) {
        subscribe(getModel().requestTeamStats(gid), new XmlSubscriber<ResponseBody>(0) {
            @Override
            Object parse(ResponseBody body) throws XmlPullParserException, IOException {
                ArrayList<FootballTeamPkData> list = new ArrayList<>();
                XmlPullParser parser = parser(body.string());
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    // Each item element gives one compared figure: its title plus the host (h) and
                    // guest (g) values as text, kept in file order.
                    if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                        FootballTeamPkData item = new FootballTeamPkData();
                        item.setTitle(attr(parser, "title"));
                        item.setHvalue(attr(parser, "h"));
                        item.setGvalue(attr(parser, "g"));
                        list.add(item);
                    }
                }
                return list;
            }
        });
    }

    /**
     * The analysis: standings, meetings, recent matches and coming matches of both teams.
     */
    @Override
    public void fetchPlayerStats(String gid) {
        subscribe(getModel().requestPlayerStats(gid), new XmlSubscriber<ResponseBody>(0) {
            @Override
            Object parse(ResponseBody body) throws XmlPullParserException, IOException {
                PbpBBMatchData data = new PbpBBMatchData();
                // The next lists are set to empty lists up front, so the next case always has a
                // list to add to and a file without next elements still yields two empty lists.
                data.setmHostNext(new ArrayList<PbpBBMatchData.Next>());
                data.setmGuestNext(new ArrayList<PbpBBMatchData.Next>());
                XmlPullParser parser = parser(body.string());
                // Holds the last history or recent item made, and each following m element is
                // added to its match list. An m element before either of them is dropped.
                PbpBBMatchDataItem current = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) continue;
                    // Read for every start tag whatever its name; an element without side counts
                    // as the guest's.
                    boolean host = "h".equals(attr(parser, "side"));
                    switch (parser.getName()) {
                        case "rank":
                            PbpBBMatchData.Rank rank = new PbpBBMatchData.Rank();
                            rank.setTname(attr(parser, "tname"));
                            rank.setS3(attr(parser, "s3"));
                            rank.setS0(attr(parser, "s0"));
                            rank.setJ3(attr(parser, "j3"));
                            rank.setJ0(attr(parser, "j0"));
                            rank.setStatus(attr(parser, "status"));
                            rank.setRank(attr(parser, "rank"));
                            if (host) data.setmHostRank(rank);
                            else data.setmGuestRank(rank);
                            break;
                        case "history":
                        case "recent":
                            current = new PbpBBMatchDataItem();
                            current.setDesc(attr(parser, "desc"));
                            current.setC3(attr(parser, "c3"));
                            current.setC0(attr(parser, "c0"));
                            // A history element fills the single meetings slot, and a recent
                            // element goes to the host's or the guest's slot by side. A later
                            // element of the same kind replaces the earlier one.
                            if ("history".equals(parser.getName())) data.setmHistory(current);
                            else if (host) data.setmHostJq(current);
                            else data.setmGuestJq(current);
                            break;
                        case "m":
                            PbpBBMatchDataItem.Match match = new PbpBBMatchDataItem.Match();
                            match.setMname(attr(parser, "mname"));
                            match.setMtime(attr(parser, "mtime"));
                            match.setHname(attr(parser, "hname"));
                            match.setGname(attr(parser, "gname"));
                            match.setScore(attr(parser, "score"));
                            match.setRf(attr(parser, "rf"));
                            match.setDx(attr(parser, "dx"));
                            if (current != null) current.getMatchList().add(match);
                            break;
                        case "next":
                            PbpBBMatchData.Next next = new PbpBBMatchData.Next();
                            next.setSs(attr(parser, "ss"));
                            next.setHname(attr(parser, "hname"));
                            next.setGname(attr(parser, "gname"));
                            next.setC(attr(parser, "c"));
                            (host ? data.getmHostNext() : data.getmGuestNext()).add(next);
                            break;
                        default:
                            break;
                    }
                }
                return data;
            }
        });
    }

    /**
     * Only "h" picks the host's list; null or any other side picks the guest's.
     */
    private static List<String> playersOf(PbpBBCountData data, String side) {
        return "h".equals(side) ? data.getHostPlayers() : data.getGuestPlayers();
    }

    /**
     * Each call makes a fresh parser from Android's Xml that reads the whole body text, which is
     * already held in memory as a string.
     */
    private static XmlPullParser parser(String xml) throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        return parser;
    }

    /**
     * A missing attribute becomes "", so split and the entities' setters always receive a string.
     */
    private static String attr(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? "" : value;
    }

    /**
     * Parses a reply and hands the entity to the view's showData with the type; an unreadable file
     * or a failed request goes to handleException.
     */
    private abstract class XmlSubscriber<T> extends ProgressSubscriber<T> {

        /**
         * Handed to showData with every result; every fetch except fetchPbpData passes 0.
         */
        private final int type;

        XmlSubscriber(int type) {
            super(getContext(), false);
            this.type = type;
        }

        abstract Object parse(T reply) throws XmlPullParserException, IOException;

        @SuppressWarnings("unchecked")
        @Override
        public void onNext(T reply) {
            // A reply that arrives after the view is detached is dropped without being parsed.
            if (!isViewAttached()) return;
            try {
                getView().showData(parse(reply), type);
            } catch (XmlPullParserException | IOException | RuntimeException e) {
                getView().handleException(new HttpException(e));
            }
        }

        @Override
        public void onHttpError(HttpException e) {
            if (isViewAttached()) getView().handleException(e);
        }
    }
}
