/*
 * Checks that extract, given "Mr", "Smith", "said", "Mr", lists the word and the next word, then
 * the word's suffixes (p1–p7) and the next word's prefixes (n1–n7), each capped at the word's
 * length.
 */
package textfeature;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class FeatureExtractorTest {
    @Test
    public void extractsPrefixAndSuffixFeatures() {
        FeatureExtractor extractor = new FeatureExtractor();

        extractor.extract("Mr", "Smith", "said", "Mr");

        assertEquals(Arrays.asList("p=Mr", "s=Smith", "p1=r", "p2=Mr", "p3=Mr", "p4=Mr", "p5=Mr", "p6=Mr",
                "p7=Mr", "n1=S", "n2=Sm", "n3=Smi", "n4=Smit", "n5=Smith", "n6=Smith", "n7=Smith"),
                extractor.features);
    }
}
