// Stand-in for the RuStore review SDK, which no registry here serves.
package ru.rustore.sdk.review;

import android.content.Context;

public class RuStoreReviewManagerFactory {

    public static final RuStoreReviewManagerFactory INSTANCE = new RuStoreReviewManagerFactory();

    public RuStoreReviewManager create(Context context) {
        return new RuStoreReviewManager();
    }
}
