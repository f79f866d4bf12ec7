package app.effect;

/** A message digest fed in pieces; finish gives the digest of everything fed. */
public interface Digest {
    void update(byte[] data, int offset, int length);

    byte[] finish();
}
