// Stands in for the PDF viewer's page fit choices.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH
}
