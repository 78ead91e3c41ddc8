// Stand-in for the GDT ad SDK's ad base (com.qq.e.ads.LiteAbstractAD): a loaded ad keeps its slot
// id, its price, the bidding token it was created with and what the app reported about the bidding.
package com.qq.e.ads;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;

public abstract class LiteAbstractAD implements LADI, AdData {
    protected final String posId;
    protected boolean loaded;
    private int bidEcpm = -1;
    public String result = "";
    /** The server bid's token; an ad created with one is that bid's request. */
    protected String token;

    protected LiteAbstractAD(String posId) {
        this.posId = posId;
    }

    @Override
    public boolean isValid() {
        return loaded;
    }

    /** The slot's price: its number's last three digits, or the bid price once set. */
    @Override
    public int getECPM() {
        return bidEcpm >= 0 ? bidEcpm : loaded ? (int) (Long.parseLong(posId) % 1000) : -1;
    }

    @Override
    public String getECPMLevel() {
        return loaded ? "A" + getECPM() / 100 : "";
    }

    @Override
    public int getAdPatternType() {
        return 1;
    }

    @Override
    public String getTitle() {
        return "ad " + posId;
    }

    @Override
    public String getDesc() {
        return "placement " + posId;
    }

    public void setBidECPM(int price) {
        bidEcpm = price;
    }

    public Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("request_id", token != null ? token : "gdt-" + posId);
        return info;
    }

    public void sendWinNotification(int price) {
        result = "win " + price;
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        result = "loss " + reason;
    }

    public String posId() {
        return posId;
    }

    /** Marks the ad loaded; the subclasses call it once the slot id passed. */
    public void load() {
        loaded = true;
    }

    public void destroy() {
        loaded = false;
    }
}
