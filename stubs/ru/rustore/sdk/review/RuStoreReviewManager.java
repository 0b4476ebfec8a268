// Stand-in for the RuStore review SDK, which no registry here serves. With no store app here, a
// review request succeeds with a review info, and launching the review shows nothing and completes.
package ru.rustore.sdk.review;

public class RuStoreReviewManager {

    public static class ReviewInfo {
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Task.success(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(ReviewInfo reviewInfo) {
        return Task.success(null);
    }
}
