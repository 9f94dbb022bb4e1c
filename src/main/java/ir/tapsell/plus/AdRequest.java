package ir.tapsell.plus;

import java.util.UUID;

import ir.tapsell.plus.model.AdTypeEnum;

/**
 * One ad request: a new ad id, used to track it, and the type of ad asked for.
 */
public class AdRequest {
    public final String adId = UUID.randomUUID().toString();
    public final AdTypeEnum adType;

    public AdRequest(AdTypeEnum adType) {
        this.adType = adType;
    }
}
