// Stands in for the PDF viewer's load listener: the document's page count.
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
