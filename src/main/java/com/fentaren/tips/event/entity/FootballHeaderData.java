/*
 * Holds the header values of one football match, read through getters. Only state, hscore and
 * gscore have setters, so these three can change after the object exists while every other value
 * keeps what it was given. liveList and share link the header to its LiveData sources and
 * ShareEntity. The nested Path groups the locations of the match's separate data files; it is
 * Serializable although the outer class is not.
 */
package com.fentaren.tips.event.entity;

import com.fentaren.common.entity.ShareEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The head of a football match's detail page: teams, league, start time (epoch milliseconds),
 * state code, scores as text (half-time ones too), the user's follow (1), the plan count, whether
 * it is a jingcai match (jc 1), its live sources, share data and where its data files lie.
 */
public class FootballHeaderData {

    private String itemid;
    private String lid;
    private String leagueName;
    private String name;
    private String hname;
    private String gname;
    private String hicon;
    private String gicon;
    private long matchTime;
    private int state;
    private String hscore;
    private String gscore;
    /**
     * hhscore and hgscore hold the half-time scores the class comment mentions, paired in the same
     * way as hscore and gscore.
     */
    private String hhscore;
    private String hgscore;
    private int follow;
    private String projs;
    private int jc;
    /**
     * Null until something assigns it, which is Java's default for an unset field, so a reader
     * must check it before iterating.
     */
    private List<LiveData> liveList;
    private ShareEntity share;
    private Path path;

    public String getLid() {
        return lid;
    }

    public String getLeagueName() {
        return leagueName;
    }

    public String getName() {
        return name;
    }

    public String getHname() {
        return hname;
    }

    public String getGname() {
        return gname;
    }

    public String getHicon() {
        return hicon;
    }

    public String getGicon() {
        return gicon;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public int getState() {
        return state;
    }

    /**
     * This and the two score setters are the only mutators, so an update to an existing header can
     * touch only state and the full-time scores.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getHscore() {
        return hscore;
    }

    public void setHscore(String hscore) {
        this.hscore = hscore;
    }

    public String getGscore() {
        return gscore;
    }

    public void setGscore(String gscore) {
        this.gscore = gscore;
    }

    public String getHhscore() {
        return hhscore;
    }

    public String getHgscore() {
        return hgscore;
    }

    public int getFollow() {
        return follow;
    }

    public String getProjs() {
        return projs;
    }

    public int getJc() {
        return jc;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this header.
     */
    public List<LiveData> getLiveList() {
        return liveList;
    }

    public ShareEntity getShare() {
        return share;
    }

    /**
     * May be null when no Path was assigned, in which case none of the file locations are
     * available.
     */
    public Path getPath() {
        return path;
    }

    /**
     * Paths of the match's data files on the static file host.
     */
    public static class Path implements Serializable {

        private String fundamentalPath;
        private String lineupPath;
        private String technicalSidePath;
        private String matchEventPath;
        private String technicalStatisticsPath;
        private String startingLineupPath;
        private String oddsOuPath;
        private String oddsYaPath;
        private String oddsDxPath;
        private String oddsKlPath;

        public String getFundamentalPath() {
            return fundamentalPath;
        }

        public String getLineupPath() {
            return lineupPath;
        }

        public String getTechnicalSidePath() {
            return technicalSidePath;
        }

        public String getMatchEventPath() {
            return matchEventPath;
        }

        public String getTechnicalStatisticsPath() {
            return technicalStatisticsPath;
        }

        public String getStartingLineupPath() {
            return startingLineupPath;
        }

        public String getOddsOuPath() {
            return oddsOuPath;
        }

        public String getOddsYaPath() {
            return oddsYaPath;
        }

        public String getOddsDxPath() {
            return oddsDxPath;
        }

        public String getOddsKlPath() {
            return oddsKlPath;
        }

        /**
         * Shows only three of the ten paths, so two Path objects that print the same can still
         * differ in their odds, technical or starting-lineup paths.
         */
        @Override
        public String toString() {
            return "Path{fundamental=" + fundamentalPath + ", lineup=" + lineupPath + ", events=" + matchEventPath + "}";
        }
    }
}
