/*
 * Regenerates R.java with aapt from the manifest and resources, then checks that the checked-in
 * R.java declares the same set of resource id constants.
 */
package com.seldevex.miniwars;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.regex.MatchResult;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.junit.Test;

public class RTest {
    @Test
    public void aaptGivesBackTheIdsOfR() throws Exception {
        // The Android jar is located from wherever android.R was loaded and passed to aapt as the
        // include path.
        String jar = android.R.class.getProtectionDomain().getCodeSource().getLocation().getPath();
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
                "-S", "src/main/res", "-I", jar, "-J", "target").inheritIO().start();
        assertEquals(0, aapt.waitFor());
        // Sets are compared, so declaration order and repeats don't matter.
        assertEquals(constants("src/main/java/com/seldevex/miniwars/R.java"), constants("target/R.java"));
    }

    private static Set<String> constants(String path) throws Exception {
        // Matches only name=0x... written with no spaces around the equals sign.
        return Pattern.compile("\\w+=0x\\w+").matcher(Files.readString(Path.of(path))).results()
                .map(MatchResult::group).collect(Collectors.toSet());
    }
}
