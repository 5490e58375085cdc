/*
 * Binds one row per match in the lottery result list. Whether the lottery type is "71" decides
 * which data fields go to the left and right columns and how the match state is decoded. convert
 * gathers those fields, and the bind helpers then fill in the league, names, logos, half-time and
 * full score and rankings. Last, each row gets either a nested grid of results and odds or a
 * placeholder. The nested MatchResultTextAdapter builds that grid from a list of result entries
 * followed by odds entries, treating the first half as results and the second half as odds and
 * formatting each half differently.
 */
package com.fentaren.tips.tools.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.recycleview.DividerGridItemDecoration;
import com.fentaren.common.utils.ScoreTextViewHelper;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.entity.MatchData;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 足彩结果中通用的比赛列表Adapter（按玩法类型区分显示内容）
 */
public class MatchResultCommonAdapter extends BaseDelegateAdapter<List<MatchData>> {
    /**
     * Lottery type code fixed at construction. "71" changes the left/right field mapping, the
     * closed-state codes, the score order and the grid width, and it is passed on to every nested
     * text adapter.
     */
    private String lotteryType;
    /**
     * Placeholder options for the left and right logo views, built once here and reused for every
     * row.
     */
    private ImageOptions hostLogoOptions;
    private ImageOptions guestLogoOptions;

    public MatchResultCommonAdapter(String lotteryType, List<MatchData> matches) {
        // The row count given to the base adapter comes from matches.size() at construction, so a
        // null list throws here.
        super(new LinearLayoutHelper(), matches.size(), matches, 4104);
        this.lotteryType = lotteryType;
        this.hostLogoOptions = ImageOptions.create(R.drawable.recommend_left, R.drawable.recommend_left);
        this.guestLogoOptions = ImageOptions.create(R.drawable.details_right, R.drawable.details_right);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_award_item_match_common;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        // Each row reads its match by position from the data list handed to the base adapter.
        MatchData data = getData().get(position);
        String sort, leagueName, results, odds, score, guestTeam, hostTeam, guestLogo, hostLogo, isAudit, hostRanking,
                guestRanking;
        boolean isClosed;
        // Outside type "71", the variables named guest* receive the data's host values and feed
        // the left column, so the left side shows the host team; the "71" branch below puts the
        // guest fields on the left instead.
        if (!"71".equals(lotteryType)) {
            // The league number is preferred as the row's label, falling back to getSort() when it
            // is empty.
            sort = data.getLeagueNumber();
            if (TextUtils.isEmpty(sort)) {
                sort = data.getSort();
            }
            leagueName = data.getLeagueName();
            results = data.getMatchResults();
            odds = data.getMatchOdds();
            score = data.getRangScore();
            guestTeam = data.getHostName();
            hostTeam = data.getGuestName();
            guestLogo = data.getHostLogo();
            hostLogo = data.getGuestLogo();
            isAudit = data.getIsAudit();
            hostRanking = data.getHostRanking();
            guestRanking = data.getGuestRanking();

            // If the state is missing or not numeric, parseInt throws and the default 15 is kept,
            // which counts as not closed; only state 4 means closed here.
            int status = 15;
            try {
                status = Integer.parseInt(data.getMatchState());
            } catch (NumberFormatException ignore) {
            }
            isClosed = status == 4;
        } else {
            sort = data.getLeagueNumber();
            leagueName = data.getLeagueName();
            score = data.getRangScore();
            results = data.getMatchResults();
            odds = data.getMatchOdds();
            guestTeam = data.getGuestName();
            hostTeam = data.getHostName();
            guestLogo = data.getGuestLogo();
            hostLogo = data.getHostLogo();
            // Rankings are crossed in this branch too: the data's guest ranking goes into
            // hostRanking, which bindRankings shows on the left, next to the guest name and logo
            // placed there.
            guestRanking = data.getHostRanking();
            hostRanking = data.getGuestRanking();
            isAudit = data.getIsAudit();

            // Type "71" uses other state codes: closed means 100 or 110, and an unparsable state
            // falls back to 0, which is not closed.
            int state = 0;
            try {
                state = Integer.parseInt(data.getMatchState());
            } catch (NumberFormatException e) {
            }
            isClosed = state == 110 || state == 100;
        }
        bindLeague(holder, sort, leagueName);
        bindTeamNames(holder, guestTeam, hostTeam);
        bindTeamLogos(holder, guestLogo, hostLogo);

        //半场比分
        String halfScore = data.getHalfScore();
        // A half-time score such as "1-0" is shown as "半场1:0"; the score step below can still hide
        // it again.
        if (!TextUtils.isEmpty(halfScore)) {
            if (halfScore.contains("-")) {
                halfScore = halfScore.replace('-', ':');
            }
            holder.setVisible(R.id.match_half_audience_result, true);
            holder.setText(R.id.match_half_audience_result, String.format("半场%s", halfScore));
        } else {
            holder.setVisible(R.id.match_half_audience_result, false);
        }

        //比分
        if (!isClosed || TextUtils.isEmpty(data.getHostScore()) || TextUtils.isEmpty(data.getGuestScore())) {
            // Reached when the match is not closed or a score is missing: the warning replaces the
            // score and the half-time label set above is hidden again, so half-time appears only
            // next to a full score.
            holder.setVisible(R.id.match_half_audience_result, false);
            holder.setVisible(R.id.match_score_result, false);
            holder.setVisible(R.id.match_warning, true);
        } else {
            holder.setTypeface(ScoreTextViewHelper.getTypeface(getContext()), R.id.match_score_result);
            TextView scoreTextView = holder.getView(R.id.match_score_result);
            holder.setVisible(R.id.match_warning, false);
            // Explicit VISIBLE is needed because a recycled holder may have had the score hidden
            // by the branch above for an earlier row.
            if (scoreTextView.getVisibility() != View.VISIBLE) {
                scoreTextView.setVisibility(View.VISIBLE);
            }
            // Score order follows the column mapping, so each number sits under its own team: host
            // 2 and guest 1 give "1 : 2" for type "71" and "2 : 1" otherwise.
            scoreTextView.setText("71".equals(lotteryType) ? data.getGuestScore() + " : " + data.getHostScore() :
                    data.getHostScore() + " : " + data.getGuestScore());
        }

        //排名处理
        if (isClosed || "1".equals(data.getIsFriendly())) {
            // For closed matches and friendlies (isFriendly "1"), rankings are cleared and made
            // INVISIBLE rather than GONE, so the row keeps its layout and no text from a recycled
            // row remains.
            holder.setText(R.id.match_left_ranking, "");
            holder.setVisibility(R.id.match_left_ranking, View.INVISIBLE);
            holder.setText(R.id.match_right_ranking, "");
            holder.setVisibility(R.id.match_right_ranking, View.INVISIBLE);
        } else {
            bindRankings(holder, hostRanking, guestRanking);
        }

        //比赛结果
        if ("1".equals(isAudit)) {
            // Only audited rows ("1") try to show the result/odds grid; the others show the spacer
            // or the live view depending on isClosed.
            bindAwardResults(holder, results, odds, score, position);
        } else {
            bindSportsVisibility(holder, isClosed);
        }
    }

    /**
     * Shows the nested grid when results and odds are both comma-separated lists with at least one
     * non-empty entry; otherwise it falls back to the closed-state layout of bindSportsVisibility.
     */
    private void bindAwardResults(ViewHolder holder, String results, String odds, String score, int position) {
        if (TextUtils.isEmpty(results) || TextUtils.isEmpty(odds)) {
            bindSportsVisibility(holder, true);
        } else {
            // A single value without a comma is not treated as a list, so it falls back as well.
            if (!results.contains(",") || !odds.contains(",")) {
                bindSportsVisibility(holder, true);
            } else {
                RecyclerView recyclerView = holder.getView(R.id.match_sport_result_recyclerview);
                // The nested grid is made non-focusable, so it never takes focus from the outer
                // list.
                recyclerView.setHasFixedSize(true);
                recyclerView.setFocusable(false);
                recyclerView.setFocusableInTouchMode(false);
                recyclerView.setVisibility(View.VISIBLE);
                holder.setVisible(R.id.match_league_live, false);
                holder.setVisible(R.id.match_sport_space, false);
                // Type "71" uses a 4-column grid, all other types 5.
                int range = getSpanCount("71".equals(lotteryType));
                // The split limit caps each array at range entries and keeps trailing empties:
                // with range 5, "3,,1," gives ["3","","1",""], and "3,1,0,,3,1" gives five
                // entries, the last being "3,1".
                String[] resultArray = results.split(",", range);
                String[] oddArray = odds.split(",", range);
                boolean resultEmpty = true;
                boolean oddsEmpty = true;
                int resultLength = resultArray.length;
                int oddLength = oddArray.length;
                // Empty results become "--" and empty odds "未开"; the two flags record whether any
                // real value was found in each array.
                for (int i = 0; i < resultLength; i++) {
                    String content = resultArray[i];
                    if (TextUtils.isEmpty(content)) {
                        resultArray[i] = "--";
                    } else {
                        resultEmpty = false;
                    }
                }
                for (int i = 0; i < oddLength; i++) {
                    String content = oddArray[i];
                    if (TextUtils.isEmpty(content)) {
                        oddArray[i] = "未开";
                    } else {
                        oddsEmpty = false;
                    }
                }
                // When both arrays held only empty entries, the fallback layout is used instead of
                // a grid of placeholders.
                if (resultEmpty && oddsEmpty) {
                    bindSportsVisibility(holder, true);
                    return;
                }
                // The holder and its RecyclerView are reused across rows, so the divider is added
                // only once; adding it on every bind would stack dividers.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new DividerGridItemDecoration(holder.getContext(),
                            R.drawable.divider_match_award_result));
                }
                // Results come first and odds after. With range columns and equal counts, the
                // results fill the first row and the odds the second, and the text adapter relies
                // on this order to tell the halves apart.
                List<String> totalData = new ArrayList<>(range * 2);
                totalData.addAll(Arrays.asList(resultArray));
                totalData.addAll(Arrays.asList(oddArray));
                // A new text adapter and layout manager are set on every bind, replacing whatever
                // the recycled view showed before.
                MatchResultTextAdapter adapter = new MatchResultTextAdapter(totalData, score, lotteryType);
                recyclerView.setLayoutManager(new GridLayoutManager(holder.getContext(), range));
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Hides the grid and shows either the spacer (not closed) or the live view (closed);
     * bindAwardResults passes true to force the closed variant whenever it cannot build the grid.
     */
    private void bindSportsVisibility(ViewHolder holder, boolean isClosed) {
        holder.setVisible(R.id.match_sport_result_recyclerview, false);
        holder.setVisible(R.id.match_sport_space, !isClosed);
        holder.setVisible(R.id.match_league_live, isClosed);
    }

    private void bindLeague(ViewHolder holder, String sort, String leagueName) {
        holder.setText(R.id.match_league_number, sort);
        holder.setText(R.id.match_league_name, leagueName);
    }

    private void bindTeamNames(ViewHolder holder, String guestTeam, String hostTeam) {
        holder.setText(R.id.match_left_name, guestTeam);
        holder.setText(R.id.match_right_name, hostTeam);
    }

    private void bindTeamLogos(ViewHolder holder, String guestLogo, String hostLogo) {
        // The left logo always uses the recommend_left placeholder and the right logo the
        // details_right one, whichever team each side shows.
        ImageLoader.display((ImageView) holder.getView(R.id.match_left_logo), guestLogo, hostLogoOptions);
        ImageLoader.display((ImageView) holder.getView(R.id.match_right_logo), hostLogo, guestLogoOptions);
    }

    /**
     * Each ranking is split into a trailing run of digits and the rest. When both prefixes are
     * equal, including both null, the prefix is dropped and only the bracketed number is shown.
     * Otherwise both rankings are shown as given.
     */
    private void bindRankings(ViewHolder holder, String hostRanking, String guestRanking) {
        String hostNumber = null, guestNumber = null;
        String hostPrefix = null, guestPrefix = null;
        if (!TextUtils.isEmpty(hostRanking)) {
            // The regex removes everything up to the last non-digit, leaving the trailing digits.
            // For example, "英超3" and "英超15" give numbers "3" and "15" with the same prefix "英超",
            // so they display as "[3]" and "[15]". A ranking with no digits at the end gives an
            // empty number.
            hostNumber = hostRanking.replaceAll(".*[^\\d]+", "");
            hostPrefix = hostRanking.replace(hostNumber, "");
        }
        if (!TextUtils.isEmpty(guestRanking)) {
            guestNumber = guestRanking.replaceAll(".*[^\\d]+", "");
            guestPrefix = guestRanking.replace(guestNumber, "");
        }
        if (TextUtils.equals(hostPrefix, guestPrefix)) {
            if (!TextUtils.isEmpty(hostNumber)) {
                hostRanking = "[" + hostNumber + "]";
            }
            if (!TextUtils.isEmpty(guestNumber)) {
                guestRanking = "[" + guestNumber + "]";
            }
        }

        holder.setText(R.id.match_left_ranking, hostRanking);
        // INVISIBLE keeps the view's space in the layout when the ranking is empty.
        holder.setVisibility(R.id.match_left_ranking, TextUtils.isEmpty(hostRanking) ? View.INVISIBLE : View.VISIBLE);
        holder.setText(R.id.match_right_ranking, guestRanking);
        holder.setVisibility(R.id.match_right_ranking, TextUtils.isEmpty(guestRanking) ? View.INVISIBLE : View.VISIBLE);
    }

    private int getSpanCount(boolean is71) {
        return is71 ? 4 : 5;
    }

    /**
     * Fills the nested grid. items holds results followed by odds, and every index below half the
     * count is a result cell; the rest are odds cells.
     */
    private static final class MatchResultTextAdapter extends RecyclerView.Adapter<MatchResultTextAdapter.MatchResultTextHolder> {

        /**
         * Two greys colour result and odds text; red and green colour a positive or negative
         * handicap prefix.
         */
        private static final int grayColor = Color.parseColor("#737373");
        private static final int lightGrayColor = Color.parseColor("#999999");
        private static final int redColor = Color.parseColor("#DD4A4A");
        private static final int greenColor = Color.parseColor("#02B171");

        private String handicap;
        private List<String> items;
        private Context context;
        private String lotteryType;


        /**
         * A null list becomes an empty one. For type "71", a handicap with at least two decimals
         * that ends in 0 is cut to one decimal, so "-1.50" becomes "-1.5" and "2.00" becomes
         * "2.0"; other handicaps are kept as given.
         */
        MatchResultTextAdapter(List<String> items, String handicap, String lotteryType) {
            if (items == null) {
                items = new ArrayList<>();
            }
            this.lotteryType = lotteryType;
            this.items = items;
            this.handicap = handicap;
            if ("71".equals(lotteryType) && !TextUtils.isEmpty(handicap)
                    && handicap.contains(".")
                    && handicap.endsWith("0")
                    && handicap.substring(handicap.indexOf(".") + 1, handicap.length()).length() >= 2) {
                this.handicap = handicap.substring(0, handicap.indexOf(".") + 2);
            }
        }

        /**
         * Uses integer division: with 9 items, indices 0 to 3 count as results.
         */
        private boolean isHostPosition(int index) {
            return index < (getItemCount() / 2);
        }

        private String getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public MatchResultTextHolder inflateHolder(ViewGroup parent, int viewType) {
            // The context is taken from the first parent and reused for later inflations.
            if (this.context == null) {
                this.context = parent.getContext();
            }
            LayoutInflater inflater = LayoutInflater.from(context);
            View result = inflater.inflate(R.layout.layout_item_lottery_match_award_result, parent, false);
            return new MatchResultTextHolder(result);
        }

        public void bindItemText(MatchResultTextHolder holder, int position) {
            if (isHostPosition(position)) {
                holder.valueView.setTextColor(grayColor);
            } else {
                holder.valueView.setTextColor(lightGrayColor);
            }
            String item = getItem(position);
            // In result cells, a non-empty handicap is attached only to the one cell chosen by
            // needsHighlight. A handicap of "0" is shown in brackets without colour, as in "(0)X";
            // any other handicap becomes a coloured prefix.
            if (position < (getItemCount() / 2)) {
                if (TextUtils.isEmpty(handicap)) {
                    holder.valueView.setText(item);
                } else {
                    if (needsHighlight(position)) {
                        if ("0".equals(handicap)) {
                            holder.valueView.setText(String.format("(%s)%s", handicap, item));
                        } else {
                            holder.valueView.setText(highlightText(item));
                        }
                    } else {
                        holder.valueView.setText(item);
                    }
                }
            } else {
                // Odds cells are reformatted to two decimals wherever the value is numeric.
                String content = formatOdds(item);
                holder.valueView.setText(content);
            }
        }

        /**
         * Type "85" marks the first result cell and types "70" and "71" the second; all other
         * types never show the handicap.
         */
        private boolean needsHighlight(int position) {
            return "85".equals(lotteryType) && position == 0 ||
                    "70".equals(lotteryType) && position == 1 ||
                    "71".equals(lotteryType) && position == 1;
        }

        /**
         * Prefixes the item with the handicap and colours only the handicap characters: "-1" with
         * item "X" gives "-1X" with "-1" in green, while "+1" or "1" would be red.
         */
        private SpannableString highlightText(String item) {
            int handicapLength = handicap.length();
            SpannableString content = new SpannableString(String.format("%s%s", handicap, item));
            int color = handicap.startsWith("-") ? greenColor : redColor;
            content.setSpan(new ForegroundColorSpan(color), 0,
                    handicapLength,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return content;
        }

        /**
         * Numeric odds are rounded down to two decimals, so "1.856" gives "1.85" and "2" gives
         * "2.00". A non-numeric value such as the "未开" placeholder makes valueOf throw and is
         * returned unchanged.
         */
        private String formatOdds(String item) {
            try {
                Double odd = Double.valueOf(item);
                DecimalFormat format = new DecimalFormat("#0.00");
                format.setRoundingMode(RoundingMode.FLOOR);
                item = String.valueOf(format.format(odd));
            } catch (NumberFormatException ignore) {

            }
            return item;
        }

        @Override
        public void onBindViewHolder(MatchResultTextHolder holder, int position) {
            bindItemText(holder, position);
        }

        @Override
        public MatchResultTextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        class MatchResultTextHolder extends RecyclerView.ViewHolder {

            private final TextView valueView;

            MatchResultTextHolder(View itemView) {
                super(itemView);
                valueView = itemView.findViewById(R.id.match_league_result);
            }
        }
    }
}
