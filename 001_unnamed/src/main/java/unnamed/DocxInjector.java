/*
 * Injects a FileManager2 into the fileManager field of a DocxViewerActivity, taking a new value
 * from the provider on each injectMembers call; injectValue does the bare assignment.
 */
package unnamed;

import ai.sync.calls.file.feature.viewer.docx.DocxViewerActivity;

public final class DocxInjector implements MembersInjector<DocxViewerActivity> {
  private final Provider2<FileManager2> valueProvider;

  public DocxInjector(Provider2<FileManager2> valueProvider) {
    this.valueProvider = valueProvider;
  }

  @Override
  public void injectMembers(DocxViewerActivity instance) {
    injectValue(instance, valueProvider.get());
  }

  public static void injectValue(DocxViewerActivity instance, FileManager2 value) {
    instance.fileManager = value;
  }
}
