/*
 * Passes a string through each registered BundleProcessor in list order; each processor gets the
 * bundle and the previous processor's result. The static list starts with one
 * DefaultBundleProcessor. A null tag returns null without calling any processor.
 */
package vast;

import android.os.Bundle;

import java.util.ArrayList;

import processing.BundleProcessor;
import processing.DefaultBundleProcessor;

public final class BundleProcessors {
    public static ArrayList<BundleProcessor> processors = new ArrayList<BundleProcessor>() {
        {
            add(new DefaultBundleProcessor());
        }
    };

    public static String applyProcessors(Bundle bundle, String tag) {
        if (tag == null) {
            return null;
        }
        String result = tag;
        for (BundleProcessor processor : processors) {
            result = processor.process(bundle, result);
        }
        return result;
    }
}
