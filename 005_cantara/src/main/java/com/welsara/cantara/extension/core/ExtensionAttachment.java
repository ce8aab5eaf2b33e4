package com.welsara.cantara.extension.core;

/**
 * A file passed to an extension service beside its payload: a name and the file's content, as an
 * {@link ApplicationAttachment}.
 */
public class ExtensionAttachment extends ApplicationAttachment {

}
