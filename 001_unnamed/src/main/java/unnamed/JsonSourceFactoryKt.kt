/*
 * Picks a comment-aware lexer only when the format's options allow comments.
 */
package unnamed

public fun create(
  json: JsonFormat,
  source: String,
): StringJsonReader = if (!json.options.supportsComments) {
  StringJsonReader(source)
} else {
  CommentAwareLexer(source)
}
