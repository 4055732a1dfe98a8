/*
 * Stand-in for the games-services client: it answers with the signed-in player and keeps, as the
 * service would, the best score of each leaderboard and the unlocked achievements.
 * Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.games.internal;

import android.content.Intent;

import com.google.android.gms.games.Player;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class c_2 implements com.google.android.gms.common.api.b {
    /** The signed-in player; null once signed out. */
    public Player player;
    /** The best score submitted to each leaderboard id. */
    public final Map<String, Long> bestScores = new HashMap<String, Long>();
    public final Set<String> unlockedAchievements = new HashSet<String>();

    /** The current player. */
    public Player f() {
        return player;
    }

    /** The leaderboard screen. */
    public Intent g() {
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD");
    }

    /** The achievements screen. */
    public Intent h() {
        return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
    }

    /** Submits a score; one lower than the leaderboard's best changes nothing. */
    public void a(Object resultHolder, String leaderboardId, long score, String scoreTag) {
        Long best = bestScores.get(leaderboardId);
        if (best == null || best < score) {
            bestScores.put(leaderboardId, score);
        }
    }

    /** Unlocks an achievement. */
    public void a(Object resultHolder, String achievementId) {
        unlockedAchievements.add(achievementId);
    }
}
