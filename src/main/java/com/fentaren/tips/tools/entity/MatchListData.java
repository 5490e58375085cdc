/*
 * Gson-mapped holder for one match list: a title, a time, a logo path prefix and groups of
 * MatchData, plus a matchType and a matchKind. getMatchDataList flattens the groups into one list
 * and stamps each match with its group key, the kind and team logo URLs chosen by kind.
 * getMatchFollowList flattens the same groups into database ids. Both methods return a new list,
 * which is empty when there are no groups.
 */
package com.fentaren.tips.tools.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.LotteryConstants;

import java.util.ArrayList;
import java.util.List;

public class MatchListData {

	private int matchType;

	/**
	 * Decides which logo URL form getMatchDataList builds, and is copied onto every flattened
	 * MatchData.
	 */
	private String matchKind;

	@SerializedName("title")
	private String title;

	@SerializedName("time")
	private String time;

	/**
	 * Path prefix shared by every team logo in this list; getMatchDataList joins it with each team
	 * id.
	 */
	@SerializedName("logourl")
	private String logoUrl;

	@SerializedName("matchdetail")
	private List<MatchListGroup> matchListGroups;

	public int getMatchType() {
		return matchType;
	}

	public void setMatchType(int matchType) {
		this.matchType = matchType;
	}

	public String getMatchKind() {
		return matchKind;
	}

	public void setMatchKind(String matchKind) {
		this.matchKind = matchKind;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public List<MatchListGroup> getMatchListGroups() {
		return matchListGroups;
	}

	public void setMatchListGroups(List<MatchListGroup> matchListGroups) {
		this.matchListGroups = matchListGroups;
	}

	/**
	 * Takes ids group by group in list order and keeps duplicates. Unlike getMatchDataList, a
	 * group with a blank key is still included here; only null or empty match lists are skipped.
	 */
	public List<String> getMatchFollowList() {
		List<String> matchFollowList = new ArrayList<>();
		if (matchListGroups == null || matchListGroups.isEmpty()) {
			return matchFollowList;
		}

		for (MatchListGroup matchListGroup : matchListGroups) {
			List<MatchData> matchItems = matchListGroup.getMatchDatas();
			if (matchItems == null || matchItems.isEmpty()) {
				continue;
			}
			for (MatchData matchItem : matchItems) {
				matchFollowList.add(matchItem.getDatabaseId());
			}
		}

		return matchFollowList;
	}

	public List<MatchData> getMatchDataList() {
		List<MatchData> matchDataList = new ArrayList<>();

		// 判空
		if (matchListGroups == null || matchListGroups.isEmpty()) {
			return matchDataList;
		}

		// 数据组装
		for (MatchListGroup matchListGroup : matchListGroups) {
			String groupKey = matchListGroup.getGroupKey();
			List<MatchData> matchDatas = matchListGroup.getMatchDatas();
			if (TextUtils.isEmpty(groupKey) || matchDatas == null || matchDatas.isEmpty()) {
				continue;
			}

			// Each MatchData is changed in place, so the objects inside matchListGroups also carry
			// the group key, kind and logos after this call.
			for (MatchData matchData : matchDatas) {
				matchData.setGroupKey(groupKey);
				matchData.setMatchKind(matchKind);
				// Football and single-match kinds get the team_<id>.jpg form and basketball gets
				// <id>.png. Any other kind leaves both logos untouched, but the match is still
				// added.
				if (LotteryConstants.isFootballType(matchKind) || LotteryConstants.isSingleMatchType(matchKind)) {
					matchData.setHostLogo(getFootballTeamLogoUrl(logoUrl, matchData.getHostId()));
					matchData.setGuestLogo(getFootballTeamLogoUrl(logoUrl, matchData.getGuestId()));
				} else if (LotteryConstants.isBasketballType(matchKind)) {
					matchData.setHostLogo(getBasketballTeamLogoUrl(logoUrl, matchData.getHostId()));
					matchData.setGuestLogo(getBasketballTeamLogoUrl(logoUrl, matchData.getGuestId()));
				}
				matchDataList.add(matchData);
			}
		}

		return matchDataList;
	}

	/**
	 * logoUrl is inserted as-is after the static file domain, so it must carry its own slashes. For
	 * example, "/img/" and id "12" give host + "/img/team_12.jpg", while the basketball form gives
	 * "/img/12.png".
	 */
	private String getFootballTeamLogoUrl(String logoUrl, String logoId) {
		return AppConfig2.getInstance().getStaticFileUrl() + String.format("%1$steam_%2$s.jpg", logoUrl, logoId);
	}

	private String getBasketballTeamLogoUrl(String logoUrl, String logoId) {
		return AppConfig2.getInstance().getStaticFileUrl() + String.format("%1$s%2$s.png", logoUrl, logoId);
	}
}
