/*
 * Immutable holder of a raw score, its formatted text, a score tag and a new-best flag, all set
 * once by the constructor.
 */
package com.google.android.gms.games.a;

import com.google.android.gms.internal.fv;

public final class d
{
    public final long a;
    public final String b;
    public final String c;
    public final boolean d;

    public d(long rawScore, String formattedScore, String scoreTag, boolean newBest)
    {
        this.a = rawScore;
        this.b = formattedScore;
        this.c = scoreTag;
        this.d = newBest;
    }

    public String toString()
    {
        // Passes each field with its label to fv's chained a calls and returns the string they
        // produce.
        return fv.a(this).a("RawScore", Long.valueOf(this.a)).a("FormattedScore", this.b).a("ScoreTag", this.c).a("NewBest", Boolean.valueOf(this.d)).toString();
    }
}
