// Stand-in for the Zendesk Support SDK (not served here). Replaces com.zendesk.service.ErrorResponse: why a call failed.
package com.zendesk.service;

public interface ErrorResponse {
    String getReason();

    String getResponseBody();
}
