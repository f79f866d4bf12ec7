/*
 * Turns a context into string features: the whole pp and pn strings, then the last one to seven
 * characters of pp and the first one to seven of pn, each added to the inherited features
 * collection.
 */
package textfeature;

import extractor.AbstractExtractor;

/**
 * Builds prefix and suffix character features from the surrounding text.
 * */
public class FeatureExtractor extends AbstractExtractor {
	public final static char SEPARATORS[] = {' ', '\n'};

	public FeatureExtractor() {
		super(SEPARATORS);
	}
	
	@Override
	public void extract(String pp, String pn, String np, String nn) {
		// builder is inherited and reset after each use, so the next feature starts empty.
		builder.append("p="); builder.append(pp); features.add(builder.toString()); builder.setLength(0);
		builder.append("s="); builder.append(pn); features.add(builder.toString()); builder.setLength(0);
		
		// Backward N-char lookup.
		features.add("p1=" + pp.substring(Math.max(pp.length() - 1, 0)));
		// Math.max clips at the start, so a short pp repeats: with pp "word", p1 is "d", p2 "rd",
		// p3 "ord", and p4 to p7 are all "word"; an empty pp yields "p1=" and so on.
		features.add("p2=" + pp.substring(Math.max(pp.length() - 2, 0)));
		features.add("p3=" + pp.substring(Math.max(pp.length() - 3, 0)));
		features.add("p4=" + pp.substring(Math.max(pp.length() - 4, 0)));
		features.add("p5=" + pp.substring(Math.max(pp.length() - 5, 0)));
		features.add("p6=" + pp.substring(Math.max(pp.length() - 6, 0)));
		features.add("p7=" + pp.substring(Math.max(pp.length() - 7, 0)));
		
		// Forward M-char lookup.
		features.add("n1=" + pn.substring(0, Math.min(1, pn.length())));
		// Math.min clips at the end the same way: pn "ab" gives n1 "a" and n2 to n7 "ab".
		features.add("n2=" + pn.substring(0, Math.min(2, pn.length())));
		features.add("n3=" + pn.substring(0, Math.min(3, pn.length())));
		features.add("n4=" + pn.substring(0, Math.min(4, pn.length())));
		features.add("n5=" + pn.substring(0, Math.min(5, pn.length())));
		features.add("n6=" + pn.substring(0, Math.min(6, pn.length())));
		features.add("n7=" + pn.substring(0, Math.min(7, pn.length())));
	}
}
