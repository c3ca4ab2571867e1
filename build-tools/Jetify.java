/*
 * Processes each command-line path in turn with one Jetifier processor built from the library's
 * default config. Each archive is written to a sibling file with ".jetified" appended, then moved
 * back over its input path.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * Build step: rewrites the given AARs, built against the old support library, to AndroidX names
 * in place, so that their classes and layouts run beside the app's AndroidX classes.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null);
        for (String name : args) {
            File aar = new File(name);
            File out = new File(name + ".jetified");
            processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
            // REPLACE_EXISTING is needed because the input archive still sits at the target path.
            // If the transform throws, the loop stops before this move and the input is left as it
            // was.
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
