// Rewrites an AAR built on the old support library (android.support.*) to androidx in place, as the
// Android Gradle build does for such a library (android.enableJetifier), with Jetifier itself:
// java -cp '<jetifier jars>/*' tools/Jetify.java some.aar (pom.xml, initialize phase)
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        for (String name : args) {
            File aar = new File(name);
            File done = new File(name + ".jetified");
            // Skip when the marker is at least as new as the AAR; a replaced or re-downloaded AAR
            // gets a newer time and is rewritten again.
            if (done.exists() && done.lastModified() >= aar.lastModified()) continue;
            File out = File.createTempFile("jetify", ".aar");
            // Only the unique name is kept.
            out.delete();
            Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, true, false, true, null)
                    .transform2(Set.of(new FileMapping(aar, out)), true, false);
            // If the transform throws, the original AAR stays and no marker is written.
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // The marker is written after the move, so its time is not older than the rewritten
            // AAR.
            Files.write(done.toPath(), new byte[0]);
        }
    }
}
