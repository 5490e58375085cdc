/*
 * Each load method pairs a model request with an entity type and the code the view reads it by.
 * load handles the JSON bodies through one shared Gson, while the past-match and bifa loads pass
 * their replies on as they arrive. ViewSubscriber runs the read step and calls showData with the
 * code, so the view needs both the code and its own page to cast the entity. Failures from the
 * request or from reading reach handleException, and nothing reaches a detached view.
 */
package com.fentaren.tips.event.presenter;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.event.contract.FootballMatchContract;
import com.fentaren.tips.event.entity.BifaData;
import com.fentaren.tips.event.entity.FootballJbsData;
import com.fentaren.tips.event.entity.FootballTeachDatas;
import com.fentaren.tips.event.entity.FootballZrData;
import com.fentaren.tips.event.entity.MatchHistoryDetialData;
import com.fentaren.tips.event.entity.Odds;
import com.fentaren.tips.event.entity.PBPBattleArrayData;
import com.fentaren.tips.event.entity.PBPEvent;
import com.fentaren.tips.event.entity.PBPTechnicalStatistics;
import com.fentaren.tips.event.model.FootballMatchModel;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Loads a football match's data files (JSON, at the paths the match's head names) and hands each
 * to the view's showData as an entity with the type the view reads it by: on the analysis page
 * 0 basics, 1 technical side, 2 squads, 3 a past match; on the events page 0 events, 1 statistics,
 * 2 line-ups; on the odds page the odds kind (1 European, 2 Asian, 3 over/under, 4 Kelly, 5
 * Betfair).
 */
public class FootballMatchPresenter extends BasePresenter<FootballMatchModel, FootballMatchContract.View2> {

    /**
     * One Gson instance serves every request of this presenter; Gson can be shared across threads.
     */
    private final Gson gson = new Gson();

    public void loadFundamentalData(String path) {
        load(getModel().requestHistory(path), FootballJbsData.class, 0);
    }

    public void loadTechnicalData(String path) {
        load(getModel().requestIntel(path), FootballTeachDatas.class, 1);
    }

    public void loadLineupData(String path) {
        load(getModel().requestMatchInfo(path), FootballZrData.class, 2);
    }

    /**
     * A past match by its id, handed on as the server's whole reply.
     */
    public void loadMatchHistoryDetail(String matchId) {
        subscribe(getModel().requestHistoryDetail(matchId), new ViewSubscriber<HttpResult<MatchHistoryDetialData>>(3) {
            @Override
            Object read(HttpResult<MatchHistoryDetialData> reply) {
                // The whole HttpResult is handed on, not only its data, so the view receives the
                // success flag and message along with it.
                return reply;
            }
        });
    }

    /**
     * The match's events; a file that isn't there yet gives no events (null).
     */
    public void loadMatchEvents(String path) {
        subscribe(getModel().requestMatchEvents(path), new ViewSubscriber<Response<ResponseBody>>(0) {
            @Override
            Object read(Response<ResponseBody> response) throws IOException {
                // A failed reply, or one without a body, gives null rather than an error, so
                // showData receives null under code 0.
                if (!response.isSuccessful() || response.body() == null) return null;
                // The anonymous TypeToken subclass keeps the element type, so Gson builds PBPEvent
                // objects instead of generic maps.
                return gson.fromJson(response.body().string(), new TypeToken<ArrayList<PBPEvent>>() {
                }.getType());
            }
        });
    }

    public void loadTechnicalStatistics(String path) {
        // Statistics and line-up use codes 1 and 2, the same codes as the analysis page's
        // technical and squad files; which page the view is on decides how the code is read.
        load(getModel().requestStats(path), PBPTechnicalStatistics.class, 1);
    }

    public void loadStartingLineup(String path) {
        load(getModel().requestLineup(path), PBPBattleArrayData.class, 2);
    }

    /**
     * The companies' odds of the kind from the odds file at the path.
     */
    public void loadOdds(int type, String itemId, String path) {
        // The odds kind doubles as the code, so each odds list comes back under the kind it was
        // requested with, for example 2 for Asian.
        load(getModel().requestOdds(path), new TypeToken<ArrayList<Odds>>() {
        }.getType(), type);
    }

    /**
     * The Betfair trading of the match by its key, from the lottery's (jc) files.
     */
    public void loadBifaData(int type, String lottery, String matchKey) {
        // The BifaData reply arrives already parsed and is handed on unchanged under the caller's
        // type.
        subscribe(getModel().requestBifaData(lottery, matchKey), new ViewSubscriber<BifaData>(type) {
            @Override
            Object read(BifaData reply) {
                return reply;
            }
        });
    }

    /**
     * type may be a plain class or a TypeToken's type; Gson parses the whole body text into it.
     */
    private void load(Observable<ResponseBody> request, final Type type, int code) {
        subscribe(request, new ViewSubscriber<ResponseBody>(code) {
            @Override
            Object read(ResponseBody body) throws IOException {
                return gson.fromJson(body.string(), type);
            }
        });
    }

    /**
     * Reads a reply and hands the entity to the view's showData with the code; an unreadable file
     * or a failed request goes to handleException.
     */
    private abstract class ViewSubscriber<T> extends ProgressSubscriber<T> {

        private final int code;

        ViewSubscriber(int code) {
            super(getContext(), false);
            this.code = code;
        }

        abstract Object read(T reply) throws IOException;

        @SuppressWarnings("unchecked")
        @Override
        public void onNext(T reply) {
            if (!isViewAttached()) return;
            try {
                getView().showData(read(reply), code);
            } catch (IOException | JsonParseException e) {
                getView().handleException(new HttpException(e));
            }
        }

        @Override
        public void onHttpError(HttpException e) {
            if (isViewAttached()) getView().handleException(e);
        }
    }
}
