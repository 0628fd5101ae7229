/*
 * Defines one id, _all, as 0; DataBinderMapperImpl maps 0 back to "_all".
 */
package ai.sync.fullreport;

public class BR {
  public static final int _all = 0;
}
