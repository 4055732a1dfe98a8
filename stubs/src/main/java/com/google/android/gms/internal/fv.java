/*
 * Stand-in for the games-services toString helper: fv.a(obj).a(name, value)...toString() gives
 * "Name{key=value, ...}". Not the real library: see README, "Stand-ins".
 */
package com.google.android.gms.internal;

import java.util.ArrayList;
import java.util.List;

public final class fv {
    public static a a(Object obj) {
        return new a(obj.getClass().getSimpleName());
    }

    public static final class a {
        private final String name;
        private final List<String> fields = new ArrayList<String>();

        a(String name) {
            this.name = name;
        }

        public a a(String key, Object value) {
            fields.add(key + "=" + value);
            return this;
        }

        @Override
        public String toString() {
            return name + "{" + String.join(", ", fields) + "}";
        }
    }
}
