package com.tormetia.leader.utils.billing;

/**
 * A billing operation that failed, with its result.
 */
public class IabException extends Exception {
    private final IabResult mResult;

    public IabException(IabResult result) {
        super(result.getMessage());
        mResult = result;
    }

    public IabResult getResult() {
        return mResult;
    }
}
