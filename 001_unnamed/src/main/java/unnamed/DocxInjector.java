package unnamed;

import ai.sync.calls.file.feature.viewer.docx.DocxViewerActivity;

public final class DocxInjector implements MembersInjector<DocxViewerActivity> {
  /**
   * Assigns the FileManager2 directly to the activity's fileManager field.
   */
  public static void injectValue(DocxViewerActivity instance, FileManager2 value) {
    instance.fileManager = value;
  }
}
