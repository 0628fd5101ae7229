package unnamed;

import com.android.volley.Header;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * HTTP 响应
 */
public final class HttpResponse {
  /**
   * This is -1 when the length is unknown, as the two-argument constructor sets it.
   */
  public final int contentLength;
  public final List<Header> headers;
  public final InputStream bodyStream;
  public final byte[] bodyBytes;
  public final int statusCode;

  /**
   * 构造函数
   * @param statusCode 响应的 HTTP 状态码
   * @param headers 响应的 HTTP 头信息
   * @param contentLength 内容长度
   * @param bodyStream 消息体数据流（可选）
   */
  public HttpResponse(int statusCode, List<Header> headers,
      int contentLength, InputStream bodyStream) {
    this.statusCode = statusCode;
    this.headers = headers;
    this.contentLength = contentLength;
    this.bodyStream = bodyStream;
    // Both constructors leave this null, so a body can only come from the stream.
    this.bodyBytes = null;
  }

  /** 构造函数 */
  public HttpResponse(int statusCode, List<Header> headers) {
    this(statusCode, headers, -1, null);
  }

  /** 返回内容长度 */
  public final int getContentLength() {
    return this.contentLength;
  }

  /** 返回消息体数据流 */
  public final InputStream getBodyStream() {
    if (this.bodyStream != null) {
      // The same stream is returned on every call, so once it is read, later callers get only what
      // remains.
      return this.bodyStream;
    } else if (this.bodyBytes != null) {
      return new ByteArrayInputStream(this.bodyBytes);
    }
    return null;
  }

  /** 返回 HTTP 状态码 */
  public final int getStatusCode() {
    return statusCode;
  }

  /** 返回所有 HTTP 头信息 */
  public final List<Header> getHeaders() {
    // This is a read-only view, not a copy, so changes to the list passed in still show through. A
    // null list throws.
    return Collections.unmodifiableList(headers);
  }
}
