// Stand-in for the ad SDK's reward verification result (the Pangle/GroMore SDK is not rebuilt):
// f_2 is the server's answer, whether it verified (tc) and the reward it names (s: amount v(),
// name tc()).
package com.lorradex.bbz;

public final class tj {
    public static final class f_2 {
        public final boolean tc;
        public final Reward s;

        public f_2(boolean tc, Reward s) {
            this.tc = tc;
            this.s = s;
        }
    }

    public static final class Reward {
        private final int amount;
        private final String name;

        public Reward(int amount, String name) {
            this.amount = amount;
            this.name = name;
        }

        public int v() {
            return amount;
        }

        public String tc() {
            return name;
        }
    }
}
