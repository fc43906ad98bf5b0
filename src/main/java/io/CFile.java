/*
 * A java.io.File subtype whose constructors only pass their arguments through, adding no
 * behaviour.
 */
package io;

import java.io.File;

public class CFile extends File {
    public CFile(String path) {
        super(path);
    }

    public CFile(String parent, String child) {
        super(parent, child);
    }

    public CFile(File parent, String child) {
        super(parent, child);
    }
}
