/*
 * Defines two protobuf message types, PartitionVariable and Partition, plus four extensions that
 * attach lists of them, a Boolean and a list of integers to the Variable and GribCollection
 * messages of GribCollectionProto. Each message keeps its values in plain fields and records which
 * were set in the bit mask bitField0_. Bytes come in through PARSER, whose constructor reads tag
 * by tag, and go out through writeTo once getSerializedSize has computed and memoized the size.
 * Instances are assembled in a nested builder: build() rejects missing required fields, while
 * buildPartial() copies values and presence bits as they are. The static block at the end must run
 * before descriptors, reflection tables or extensions are used, and callers parsing a
 * GribCollection need registerAllExtensions so the extension data is recognized.
 */
package ucar.nc2.grib.collection;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.ObjectStreamException;
import java.util.List;

public final class PartitionCollectionProto {
  /**
   * Field numbers on the wire for the extensions declared at the bottom. Two constants share 100;
   * their extensions extend different messages (Variable and GribCollection), so the numbers do
   * not collide.
   */
  public static final int PARTITION_VARIABLE_FIELD_NUMBER = 100;
  public static final int PARTITION_FIELD_NUMBER = 100;
  public static final int IS_PARTITION_OF_PARTITIONS_FIELD_NUMBER = 101;
  public static final int RUN_TO_PARTITION_FIELD_NUMBER = 102;

  /**
   * Adds all four extensions to the given registry. A GribCollection parsed with a registry that
   * lacks them keeps that data only as unknown fields, and the typed extension getters do not see
   * it.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registry.add(ucar.nc2.grib.collection.PartitionCollectionProto.partitionVariable);
    registry.add(ucar.nc2.grib.collection.PartitionCollectionProto.partition);
    registry.add(ucar.nc2.grib.collection.PartitionCollectionProto.isPartitionOfPartitions);
    registry.add(ucar.nc2.grib.collection.PartitionCollectionProto.runToPartition);
  }
  /**
   * Read-only view shared by the message and its builder. Each has* method reports whether the
   * field was set, and the matching get* returns the stored value, which is 0 when the field was
   * never set.
   */
  public interface PartitionVariableOrBuilder
      extends MessageOrBuilder {

    // required uint32 groupno = 1;
    boolean hasGroupno();
    int getGroupno();

    // required uint32 varno = 2;
    boolean hasVarno();
    int getVarno();

    // required uint32 flag = 3;
    boolean hasFlag();
    int getFlag();

    // required uint32 partno = 4;
    boolean hasPartno();
    int getPartno();

    // optional float density = 7;
    boolean hasDensity();
    float getDensity();

    // optional uint32 ndups = 8;
    boolean hasNdups();
    int getNdups();

    // optional uint32 nrecords = 9;
    boolean hasNrecords();
    int getNrecords();

    // optional uint32 missing = 10;
    boolean hasMissing();
    int getMissing();
  }
  /**
   * One message value whose fields are filled either by PartitionVariableBuilder.buildPartial or
   * by the parsing constructor. Presence of each field is a bit in bitField0_, not a sentinel
   * value, so 0 can be a real, present value.
   */
  public static final class PartitionVariable extends
      GeneratedMessage
      implements PartitionVariableOrBuilder {
    // Use PartitionVariable.newBuilder() to construct.
    public PartitionVariable(GeneratedMessage.Builder<?> builder) {
      // Called from buildPartial, which copies the field values and presence bits in afterwards.
      // Only the builder's unknown fields are taken here.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Makes an instance with no parsing and an empty unknown-field set. The static block at the
     * end of this class uses it to create the default instance.
     */
    public PartitionVariable(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty instance, assigned in the static block below. Its bitField0_ is 0, so every
     * has* method returns false, and mergeFrom treats it as a no-op by identity.
     */
    public static final PartitionVariable defaultInstance;
    public static PartitionVariable getDefaultInstance() {
      return defaultInstance;
    }

    public PartitionVariable getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Fields read from the wire that match no case in the parsing switch, kept so writeTo can
     * write them back unchanged.
     */
    public final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    public PartitionVariable(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Resets every field to 0 first, so a field missing from the input reads as 0 and its
      // presence bit stays clear.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A protobuf tag is (field number << 3) | wire type. readTag returns 0 at the end of the
          // input, which the case 0 branch below treats as the end of the message.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // The position of the default label inside the switch does not matter in Java: it runs
            // only when no case matches. parseUnknownField stores the field in unknownFields; when
            // it returns false, reading stops.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // 8 = (1 << 3) | 0: field 1, read as a varint. Each case sets its presence bit before
            // storing, so a field that appears twice keeps its last value.
            case 8: {
              bitField0_ |= 0x00000001;
              groupno_ = input.readUInt32();
              break;
            }
            // 16 = (2 << 3) | 0: field 2 as a varint, presence bit 0x2.
            case 16: {
              bitField0_ |= 0x00000002;
              varno_ = input.readUInt32();
              break;
            }
            // 24 = (3 << 3) | 0: field 3 as a varint, presence bit 0x4.
            case 24: {
              bitField0_ |= 0x00000004;
              flag_ = input.readUInt32();
              break;
            }
            // 32 = (4 << 3) | 0: field 4 as a varint, presence bit 0x8.
            case 32: {
              bitField0_ |= 0x00000008;
              partno_ = input.readUInt32();
              break;
            }
            // 61 = (7 << 3) | 5. Wire type 5 is a fixed 4-byte value, which is how floats are
            // encoded, so density is read with readFloat rather than as a varint.
            case 61: {
              bitField0_ |= 0x00000010;
              density_ = input.readFloat();
              break;
            }
            // 64 = (8 << 3) | 0: field 8 as a varint. uint32 values above 2147483647 appear
            // negative in this Java int.
            case 64: {
              bitField0_ |= 0x00000020;
              ndups_ = input.readUInt32();
              break;
            }
            // 72 = (9 << 3) | 0: field 9 as a varint, presence bit 0x40.
            case 72: {
              bitField0_ |= 0x00000040;
              nrecords_ = input.readUInt32();
              break;
            }
            // 80 = (10 << 3) | 0: field 10 as a varint, presence bit 0x80.
            case 80: {
              bitField0_ |= 0x00000080;
              missing_ = input.readUInt32();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the half-filled message to the exception, so a builder's mergeFrom can still
        // merge whatever was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Plain I/O failures are rewrapped so that every caller sees only
        // InvalidProtocolBufferException, with the partial message attached.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so an unfinished message handed out through an exception
        // also carries the unknown fields gathered so far.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Looks up the message descriptor held by the outer class. It is set only after the outer
     * class's static initializer has run.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ucar.nc2.grib.collection.PartitionCollectionProto.getPartitionVariableDescriptor();
    }

    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds reflective access to this message class and its builder class the first time this is
      // called. Later calls reuse the already-initialized table.
      return ucar.nc2.grib.collection.PartitionCollectionProto.getPartitionVariableFieldAccessorTable().ensureFieldAccessorsInitialized(
          ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable.class, ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable.PartitionVariableBuilder.class);
    }

    /**
     * Entry point for every static parseFrom and parseDelimitedFrom. parsePartialFrom builds the
     * message through the parsing constructor and does not check required fields. AbstractParser's
     * non-partial methods add that check and throw if a required field is absent.
     */
    public static Parser<PartitionVariable> PARSER =
        new AbstractParser<PartitionVariable>() {
      public PartitionVariable parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new PartitionVariable(input, extensionRegistry);
      }
    };

    @Override
    public Parser<PartitionVariable> getParserForType() {
      return PARSER;
    }

    /**
     * Presence mask: bit 0x1 groupno, 0x2 varno, 0x4 flag, 0x8 partno, 0x10 density, 0x20 ndups,
     * 0x40 nrecords, 0x80 missing. For example, after parsing only groupno and partno it equals
     * 0x9.
     */
    public int bitField0_;
    // required uint32 groupno = 1;
    public static final int GROUPNO_FIELD_NUMBER = 1;
    public int groupno_;
    /**
     * <code>required uint32 groupno = 1;</code>
     */
    @Override
    public boolean hasGroupno() {
      // True only if groupno was set by parsing or was present in the builder when buildPartial
      // ran, even if its value is 0.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 groupno = 1;</code>
     */
    @Override
    public int getGroupno() {
      // Returns the stored value without checking presence. Callers that must tell "absent" from 0
      // need hasGroupno first.
      return groupno_;
    }

    // required uint32 varno = 2;
    public static final int VARNO_FIELD_NUMBER = 2;
    public int varno_;
    /**
     * <code>required uint32 varno = 2;</code>
     */
    @Override
    public boolean hasVarno() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required uint32 varno = 2;</code>
     */
    @Override
    public int getVarno() {
      return varno_;
    }

    // required uint32 flag = 3;
    public static final int FLAG_FIELD_NUMBER = 3;
    public int flag_;
    /**
     * <code>required uint32 flag = 3;</code>
     */
    @Override
    public boolean hasFlag() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required uint32 flag = 3;</code>
     */
    @Override
    public int getFlag() {
      return flag_;
    }

    // required uint32 partno = 4;
    public static final int PARTNO_FIELD_NUMBER = 4;
    public int partno_;
    /**
     * <code>required uint32 partno = 4;</code>
     */
    @Override
    public boolean hasPartno() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required uint32 partno = 4;</code>
     */
    @Override
    public int getPartno() {
      return partno_;
    }

    // optional float density = 7;
    public static final int DENSITY_FIELD_NUMBER = 7;
    public float density_;
    /**
     * <code>optional float density = 7;</code>
     */
    @Override
    public boolean hasDensity() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional float density = 7;</code>
     */
    @Override
    public float getDensity() {
      return density_;
    }

    // optional uint32 ndups = 8;
    public static final int NDUPS_FIELD_NUMBER = 8;
    public int ndups_;
    /**
     * <code>optional uint32 ndups = 8;</code>
     */
    @Override
    public boolean hasNdups() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional uint32 ndups = 8;</code>
     */
    @Override
    public int getNdups() {
      return ndups_;
    }

    // optional uint32 nrecords = 9;
    public static final int NRECORDS_FIELD_NUMBER = 9;
    public int nrecords_;
    /**
     * <code>optional uint32 nrecords = 9;</code>
     */
    @Override
    public boolean hasNrecords() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional uint32 nrecords = 9;</code>
     */
    @Override
    public int getNrecords() {
      return nrecords_;
    }

    // optional uint32 missing = 10;
    public static final int MISSING_FIELD_NUMBER = 10;
    public int missing_;
    /**
     * <code>optional uint32 missing = 10;</code>
     */
    @Override
    public boolean hasMissing() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional uint32 missing = 10;</code>
     */
    @Override
    public int getMissing() {
      return missing_;
    }

    /**
     * Puts every field at its default. The presence bits are left alone, which is why callers run
     * this only on a fresh instance whose bitField0_ is still 0.
     */
    public final void initFields() {
      groupno_ = 0;
      varno_ = 0;
      flag_ = 0;
      partno_ = 0;
      density_ = 0F;
      ndups_ = 0;
      nrecords_ = 0;
      missing_ = 0;
    }
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means a required field is missing, 1
     * means all are present.
     */
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      // The four required fields are groupno, varno, flag and partno. With bitField0_ 0x9 (groupno
      // and partno only), the check fails at varno and 0 is memoized.
      if (!hasGroupno()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasVarno()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasFlag()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPartno()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Fills memoizedSerializedSize before writing. The writes below do not read it.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // A field is written whenever its presence bit is set, even with value 0. An explicitly
        // set flag of 0 therefore survives a round trip as "present".
        output.writeUInt32(1, groupno_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeUInt32(2, varno_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeUInt32(3, flag_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeUInt32(4, partno_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // Writes the 4-byte fixed encoding under field 7, the form that case 61 in the parser
        // reads back.
        output.writeFloat(7, density_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeUInt32(8, ndups_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeUInt32(9, nrecords_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeUInt32(10, missing_);
      }
      // Writes unknown fields after the known ones, so data read under other field numbers is
      // passed through.
      getUnknownFields().writeTo(output);
    }

    /**
     * Cache for getSerializedSize, with -1 meaning not yet computed. It is never reset, so it is
     * only valid while the fields stay unchanged after the first call.
     */
    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Each present uint32 costs one tag byte plus its varint length. With groupno 1, varno 2,
        // flag 0 and partno 3 all set, this loop sums 4 × 2 = 8 bytes before unknown fields are
        // added.
        size += CodedOutputStream
          .computeUInt32Size(1, groupno_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeUInt32Size(2, varno_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeUInt32Size(3, flag_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeUInt32Size(4, partno_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        // A float always costs 5 bytes here, 1 for tag 61 and 4 for the value, whatever density
        // holds.
        size += CodedOutputStream
          .computeFloatSize(7, density_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeUInt32Size(8, ndups_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeUInt32Size(9, nrecords_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeUInt32Size(10, missing_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final long serialVersionUID = 0L;
    @Override
    public Object writeReplace()
        throws ObjectStreamException {
      // Java serialization goes through the replacement object supplied by GeneratedMessage
      // instead of writing these fields directly.
      return super.writeReplace();
    }

    public static ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // These overloads all delegate to PARSER, so each one rejects input that lacks any of the
      // four required fields.
      return PARSER.parseFrom(data);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      // Reads a varint length prefix first and then exactly that many bytes. This allows several
      // messages written back-to-back on one stream to be read one at a time.
      return PARSER.parseDelimitedFrom(input);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Starts from an empty builder in which all fields are 0 and all presence bits are clear.
     */
    public static PartitionVariableBuilder newBuilder() { return PartitionVariableBuilder.create2(); }
    public PartitionVariableBuilder newBuilderForType() { return newBuilder(); }
    public static PartitionVariableBuilder newBuilder(ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable prototype) {
      // Seeds the new builder with every field that is present in prototype. Absent fields stay
      // unset rather than being copied as 0.
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Editable copy of this message. Changing the builder does not alter this instance.
     */
    public PartitionVariableBuilder toBuilder() { return newBuilder(this); }

    @Override
    public PartitionVariableBuilder newBuilderForType(
        BuilderParent parent) {
      // Used when this message sits inside a parent builder. The parent passed here is notified
      // through onChanged whenever a setter runs.
      PartitionVariableBuilder builder = new PartitionVariableBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code PartitionVariable}
     */
    public static final class PartitionVariableBuilder extends
        GeneratedMessage.Builder<PartitionVariableBuilder>
       implements ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariableOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ucar.nc2.grib.collection.PartitionCollectionProto.getPartitionVariableDescriptor();
      }

      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Same accessor table as the message's. The ensure step runs at most once per table,
        // whichever of the two classes asks first.
        return ucar.nc2.grib.collection.PartitionCollectionProto.getPartitionVariableFieldAccessorTable().ensureFieldAccessorsInitialized(
            ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable.class, ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable.PartitionVariableBuilder.class);
      }

      // Construct using ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable.newBuilder()
      public PartitionVariableBuilder() {
        maybeForceBuilderInitialization();
      }

      public PartitionVariableBuilder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      public final void maybeForceBuilderInitialization() {
        if (ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable.alwaysUseFieldBuilders) {
        }
      }
      /**
       * Factory used by newBuilder and clone.
       */
      public static PartitionVariableBuilder create2() {
        return new PartitionVariableBuilder();
      }

      public PartitionVariableBuilder clear() {
        // Resets each value together with its presence bit, so a cleared builder is identical to a
        // new one.
        super.clear();
        groupno_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        varno_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        flag_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        partno_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        density_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000010);
        ndups_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        nrecords_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        missing_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }

      public PartitionVariableBuilder clone() {
        // Copies the current state without the required-field check, by building partially and
        // then merging into a fresh builder.
        return create2().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return ucar.nc2.grib.collection.PartitionCollectionProto.getPartitionVariableDescriptor();
      }

      public ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable getDefaultInstanceForType() {
        return ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable.getDefaultInstance();
      }

      public ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable build() {
        // Throws when any of groupno, varno, flag or partno was never set. Use buildPartial to
        // obtain an incomplete message.
        ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable buildPartial() {
        // Copies each value unconditionally but carries over only the presence bits that are set.
        // Example: with only setGroupno(5) called, the result has groupno 5 and bitField0_ 0x1,
        // and varno reads 0 but reports absent.
        ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable result = new ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.groupno_ = groupno_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.varno_ = varno_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.flag_ = flag_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.partno_ = partno_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.density_ = density_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.ndups_ = ndups_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.nrecords_ = nrecords_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.missing_ = missing_;
        // Presence is installed after all values, so the new message reports exactly the fields
        // the builder had set.
        result.bitField0_ = to_bitField0_;
        // Marks the builder as built, which affects how later changes are reported to a parent
        // builder.
        onBuilt();
        return result;
      }

      public PartitionVariableBuilder mergeFrom(Message other) {
        // Uses the typed field-by-field merge when other is a PartitionVariable. Any other message
        // type falls back to the reflective merge in the superclass.
        if (other instanceof ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable) {
          return mergeFrom((ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public PartitionVariableBuilder mergeFrom(ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable other) {
        // Merging the shared default instance changes nothing, so it returns at once. The check is
        // by identity, not content.
        if (other == ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable.getDefaultInstance()) return this;
        if (other.hasGroupno()) {
          // Only fields present in other overwrite this builder. Fields absent there keep their
          // current values and presence.
          setGroupno(other.getGroupno());
        }
        if (other.hasVarno()) {
          setVarno(other.getVarno());
        }
        if (other.hasFlag()) {
          setFlag(other.getFlag());
        }
        if (other.hasPartno()) {
          setPartno(other.getPartno());
        }
        if (other.hasDensity()) {
          setDensity(other.getDensity());
        }
        if (other.hasNdups()) {
          setNdups(other.getNdups());
        }
        if (other.hasNrecords()) {
          setNrecords(other.getNrecords());
        }
        if (other.hasMissing()) {
          setMissing(other.getMissing());
        }
        // Unknown fields from other are combined with the builder's own unknown fields, not
        // substituted for them.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same required-field rule as the message, but not memoized, because the builder's fields
       * can still change.
       */
      public final boolean isInitialized() {
        if (!hasGroupno()) {
          return false;
        }
        if (!hasVarno()) {
          return false;
        }
        if (!hasFlag()) {
          return false;
        }
        if (!hasPartno()) {
          return false;
        }
        return true;
      }

      public PartitionVariableBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable parsedMessage = null;
        try {
          // Parses a separate message first and merges it afterward, so fields set in the builder
          // but missing from the input are kept.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, whatever was decoded is still merged by the finally block before the
          // exception propagates.
          parsedMessage = (ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Same bit layout as the message's bitField0_. buildPartial copies bits from here into the
       * new message.
       */
      public int bitField0_;

      // required uint32 groupno = 1;
      public int groupno_ ;
      /**
       * <code>required uint32 groupno = 1;</code>
       */
      public boolean hasGroupno() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required uint32 groupno = 1;</code>
       */
      public int getGroupno() {
        return groupno_;
      }
      /**
       * <code>required uint32 groupno = 1;</code>
       */
      public PartitionVariableBuilder setGroupno(int value) {
        // Setting a field also marks it present, so later has* checks, build() and writeTo all see
        // it.
        bitField0_ |= 0x00000001;
        groupno_ = value;
        // Notifies a parent builder, if any, that this builder changed.
        onChanged();
        return this;
      }
      /**
       * <code>required uint32 groupno = 1;</code>
       */
      public PartitionVariableBuilder clearGroupno() {
        // Clears presence as well as the value. build() fails again until groupno is set.
        bitField0_ = (bitField0_ & ~0x00000001);
        groupno_ = 0;
        onChanged();
        return this;
      }

      // required uint32 varno = 2;
      public int varno_ ;
      /**
       * <code>required uint32 varno = 2;</code>
       */
      public boolean hasVarno() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required uint32 varno = 2;</code>
       */
      public int getVarno() {
        return varno_;
      }
      /**
       * <code>required uint32 varno = 2;</code>
       */
      public PartitionVariableBuilder setVarno(int value) {
        bitField0_ |= 0x00000002;
        varno_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint32 varno = 2;</code>
       */
      public PartitionVariableBuilder clearVarno() {
        bitField0_ = (bitField0_ & ~0x00000002);
        varno_ = 0;
        onChanged();
        return this;
      }

      // required uint32 flag = 3;
      public int flag_ ;
      /**
       * <code>required uint32 flag = 3;</code>
       */
      public boolean hasFlag() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required uint32 flag = 3;</code>
       */
      public int getFlag() {
        return flag_;
      }
      /**
       * <code>required uint32 flag = 3;</code>
       */
      public PartitionVariableBuilder setFlag(int value) {
        bitField0_ |= 0x00000004;
        flag_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint32 flag = 3;</code>
       */
      public PartitionVariableBuilder clearFlag() {
        bitField0_ = (bitField0_ & ~0x00000004);
        flag_ = 0;
        onChanged();
        return this;
      }

      // required uint32 partno = 4;
      public int partno_ ;
      /**
       * <code>required uint32 partno = 4;</code>
       */
      public boolean hasPartno() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>required uint32 partno = 4;</code>
       */
      public int getPartno() {
        return partno_;
      }
      /**
       * <code>required uint32 partno = 4;</code>
       */
      public PartitionVariableBuilder setPartno(int value) {
        bitField0_ |= 0x00000008;
        partno_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint32 partno = 4;</code>
       */
      public PartitionVariableBuilder clearPartno() {
        bitField0_ = (bitField0_ & ~0x00000008);
        partno_ = 0;
        onChanged();
        return this;
      }

      // optional float density = 7;
      public float density_ ;
      /**
       * <code>optional float density = 7;</code>
       */
      public boolean hasDensity() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional float density = 7;</code>
       */
      public float getDensity() {
        return density_;
      }
      /**
       * <code>optional float density = 7;</code>
       */
      public PartitionVariableBuilder setDensity(float value) {
        bitField0_ |= 0x00000010;
        density_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional float density = 7;</code>
       */
      public PartitionVariableBuilder clearDensity() {
        bitField0_ = (bitField0_ & ~0x00000010);
        density_ = 0F;
        onChanged();
        return this;
      }

      // optional uint32 ndups = 8;
      public int ndups_ ;
      /**
       * <code>optional uint32 ndups = 8;</code>
       */
      public boolean hasNdups() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional uint32 ndups = 8;</code>
       */
      public int getNdups() {
        return ndups_;
      }
      /**
       * <code>optional uint32 ndups = 8;</code>
       */
      public PartitionVariableBuilder setNdups(int value) {
        bitField0_ |= 0x00000020;
        ndups_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 ndups = 8;</code>
       */
      public PartitionVariableBuilder clearNdups() {
        bitField0_ = (bitField0_ & ~0x00000020);
        ndups_ = 0;
        onChanged();
        return this;
      }

      // optional uint32 nrecords = 9;
      public int nrecords_ ;
      /**
       * <code>optional uint32 nrecords = 9;</code>
       */
      public boolean hasNrecords() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional uint32 nrecords = 9;</code>
       */
      public int getNrecords() {
        return nrecords_;
      }
      /**
       * <code>optional uint32 nrecords = 9;</code>
       */
      public PartitionVariableBuilder setNrecords(int value) {
        bitField0_ |= 0x00000040;
        nrecords_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 nrecords = 9;</code>
       */
      public PartitionVariableBuilder clearNrecords() {
        bitField0_ = (bitField0_ & ~0x00000040);
        nrecords_ = 0;
        onChanged();
        return this;
      }

      // optional uint32 missing = 10;
      public int missing_ ;
      /**
       * <code>optional uint32 missing = 10;</code>
       */
      public boolean hasMissing() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional uint32 missing = 10;</code>
       */
      public int getMissing() {
        return missing_;
      }
      /**
       * <code>optional uint32 missing = 10;</code>
       */
      public PartitionVariableBuilder setMissing(int value) {
        bitField0_ |= 0x00000080;
        missing_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint32 missing = 10;</code>
       */
      public PartitionVariableBuilder clearMissing() {
        bitField0_ = (bitField0_ & ~0x00000080);
        missing_ = 0;
        onChanged();
        return this;
      }
    }

    static {
      // Built without parsing, then initFields puts every field at 0. The presence bits stay 0, so
      // all has* methods return false.
      defaultInstance = new PartitionVariable(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read-only view of a Partition message shared with its builder. The string fields can be read
   * as String or as raw UTF-8 bytes.
   */
  public interface PartitionOrBuilder
      extends MessageOrBuilder {

    // required string name = 1;
    boolean hasName();
    /**
     * Returns the decoded text. When the stored bytes are not valid UTF-8, the result contains
     * replacement characters.
     */
    String getName();
    ByteString
        getNameBytes();

    // required string filename = 2;
    boolean hasFilename();
    String getFilename();
    ByteString
        getFilenameBytes();

    // required string directory = 3;
    boolean hasDirectory();
    String getDirectory();
    ByteString
        getDirectoryBytes();

    // optional uint64 lastModified = 4;
    boolean hasLastModified();
    long getLastModified();
  }
  /**
   * Message with three required strings and an optional unsigned 64-bit value. Each string field
   * is stored as an Object that holds either a String or a ByteString and is converted lazily when
   * read the other way.
   */
  public static final class Partition extends
      GeneratedMessage
      implements PartitionOrBuilder {
    // Use Partition.newBuilder() to construct.
    public Partition(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    public Partition(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    public static final Partition defaultInstance;
    public static Partition getDefaultInstance() {
      return defaultInstance;
    }

    public Partition getDefaultInstanceForType() {
      return defaultInstance;
    }

    public final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    public Partition(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets the strings to "" and lastModified to 0, so absent fields read as those defaults.
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // 10 = (1 << 3) | 2. Wire type 2 is length-delimited, so the raw bytes are stored
            // without decoding; getName converts them on demand.
            case 10: {
              bitField0_ |= 0x00000001;
              name_ = input.readBytes();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              filename_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              directory_ = input.readBytes();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              // 32 = (4 << 3) | 0: a varint into a Java long. uint64 values at or above 2^63
              // appear negative.
              lastModified_ = input.readUInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ucar.nc2.grib.collection.PartitionCollectionProto.getPartitionDescriptor();
    }

    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ucar.nc2.grib.collection.PartitionCollectionProto.getPartitionFieldAccessorTable().ensureFieldAccessorsInitialized(
          ucar.nc2.grib.collection.PartitionCollectionProto.Partition.class, ucar.nc2.grib.collection.PartitionCollectionProto.Partition.PartitionBuilder.class);
    }

    public static Parser<Partition> PARSER =
        new AbstractParser<Partition>() {
      public Partition parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Partition(input, extensionRegistry);
      }
    };

    @Override
    public Parser<Partition> getParserForType() {
      return PARSER;
    }

    public int bitField0_;
    // required string name = 1;
    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Holds a String or a ByteString. The getters below swap between the two forms and store the
     * converted one.
     */
    public Object name_;
    /**
     * <code>required string name = 1;</code>
     */
    @Override
    public boolean hasName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required string name = 1;</code>
     */
    @Override
    public String getName() {
      // A String is returned as is. A ByteString is decoded on each call until it is found to be
      // valid UTF-8, after which the String is kept.
      Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // Invalid bytes are kept as a ByteString, so getNameBytes still returns the original bytes
        // and not the decoded text with replacement characters.
        if (bs.isValidUtf8()) {
          name_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string name = 1;</code>
     */
    @Override
    public ByteString
        getNameBytes() {
      // Encodes a cached String back to UTF-8 and stores the ByteString, so repeated writes do not
      // re-encode.
      Object ref = name_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // required string filename = 2;
    public static final int FILENAME_FIELD_NUMBER = 2;
    public Object filename_;
    /**
     * <code>required string filename = 2;</code>
     */
    @Override
    public boolean hasFilename() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string filename = 2;</code>
     */
    @Override
    public String getFilename() {
      Object ref = filename_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          filename_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string filename = 2;</code>
     */
    @Override
    public ByteString
        getFilenameBytes() {
      Object ref = filename_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        filename_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // required string directory = 3;
    public static final int DIRECTORY_FIELD_NUMBER = 3;
    public Object directory_;
    /**
     * <code>required string directory = 3;</code>
     */
    @Override
    public boolean hasDirectory() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required string directory = 3;</code>
     */
    @Override
    public String getDirectory() {
      Object ref = directory_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          directory_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string directory = 3;</code>
     */
    @Override
    public ByteString
        getDirectoryBytes() {
      Object ref = directory_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        directory_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    // optional uint64 lastModified = 4;
    public static final int LASTMODIFIED_FIELD_NUMBER = 4;
    /**
     * Unsigned 64-bit value kept in a signed long. It carries no presence information on its own;
     * hasLastModified decides whether it is set.
     */
    public long lastModified_;
    /**
     * <code>optional uint64 lastModified = 4;</code>
     */
    @Override
    public boolean hasLastModified() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional uint64 lastModified = 4;</code>
     */
    @Override
    public long getLastModified() {
      return lastModified_;
    }

    public final void initFields() {
      name_ = "";
      filename_ = "";
      directory_ = "";
      lastModified_ = 0L;
    }
    public byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      // Memoized like PartitionVariable.isInitialized: -1 unknown, 0 missing a required field, 1
      // complete.
      if (isInitialized != -1) return isInitialized == 1;

      // Name, filename and directory are required; lastModified is not checked.
      if (!hasName()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasFilename()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasDirectory()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Strings are written through the *Bytes getters, which can replace a cached String with
        // its ByteString as a side effect.
        output.writeBytes(1, getNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getFilenameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getDirectoryBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeUInt64(4, lastModified_);
      }
      getUnknownFields().writeTo(output);
    }

    public int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // A string costs tag + length varint + UTF-8 bytes. A name of "ab" adds 1 + 1 + 2 = 4
        // bytes.
        size += CodedOutputStream
          .computeBytesSize(1, getNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getFilenameBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getDirectoryBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // Varint size of the unsigned value. A value read as negative still encodes as 10 bytes,
        // since it is treated as a large unsigned number.
        size += CodedOutputStream
          .computeUInt64Size(4, lastModified_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static final long serialVersionUID = 0L;
    @Override
    public Object writeReplace()
        throws ObjectStreamException {
      return super.writeReplace();
    }

    public static ucar.nc2.grib.collection.PartitionCollectionProto.Partition parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.Partition parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.Partition parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.Partition parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.Partition parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.Partition parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.Partition parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.Partition parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.Partition parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ucar.nc2.grib.collection.PartitionCollectionProto.Partition parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Empty builder whose strings are "" and whose presence bits are clear.
     */
    public static PartitionBuilder newBuilder() { return PartitionBuilder.create2(); }
    public PartitionBuilder newBuilderForType() { return newBuilder(); }
    public static PartitionBuilder newBuilder(ucar.nc2.grib.collection.PartitionCollectionProto.Partition prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public PartitionBuilder toBuilder() { return newBuilder(this); }

    @Override
    public PartitionBuilder newBuilderForType(
        BuilderParent parent) {
      PartitionBuilder builder = new PartitionBuilder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code Partition}
     */
    public static final class PartitionBuilder extends
        GeneratedMessage.Builder<PartitionBuilder>
       implements ucar.nc2.grib.collection.PartitionCollectionProto.PartitionOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ucar.nc2.grib.collection.PartitionCollectionProto.getPartitionDescriptor();
      }

      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ucar.nc2.grib.collection.PartitionCollectionProto.getPartitionFieldAccessorTable().ensureFieldAccessorsInitialized(
            ucar.nc2.grib.collection.PartitionCollectionProto.Partition.class, ucar.nc2.grib.collection.PartitionCollectionProto.Partition.PartitionBuilder.class);
      }

      // Construct using ucar.nc2.grib.collection.PartitionCollectionProto.Partition.newBuilder()
      public PartitionBuilder() {
        maybeForceBuilderInitialization();
      }

      public PartitionBuilder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      public final void maybeForceBuilderInitialization() {
        if (ucar.nc2.grib.collection.PartitionCollectionProto.Partition.alwaysUseFieldBuilders) {
        }
      }
      public static PartitionBuilder create2() {
        return new PartitionBuilder();
      }

      public PartitionBuilder clear() {
        // Resets each string to "" and lastModified to 0, and clears all four presence bits.
        super.clear();
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        filename_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        directory_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        lastModified_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      public PartitionBuilder clone() {
        return create2().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return ucar.nc2.grib.collection.PartitionCollectionProto.getPartitionDescriptor();
      }

      public ucar.nc2.grib.collection.PartitionCollectionProto.Partition getDefaultInstanceForType() {
        return ucar.nc2.grib.collection.PartitionCollectionProto.Partition.getDefaultInstance();
      }

      public ucar.nc2.grib.collection.PartitionCollectionProto.Partition build() {
        ucar.nc2.grib.collection.PartitionCollectionProto.Partition result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ucar.nc2.grib.collection.PartitionCollectionProto.Partition buildPartial() {
        // Copies the raw String or ByteString objects and sets presence bits only for fields that
        // were set, as in PartitionVariable.buildPartial.
        ucar.nc2.grib.collection.PartitionCollectionProto.Partition result = new ucar.nc2.grib.collection.PartitionCollectionProto.Partition(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.name_ = name_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.filename_ = filename_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.directory_ = directory_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.lastModified_ = lastModified_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public PartitionBuilder mergeFrom(Message other) {
        if (other instanceof ucar.nc2.grib.collection.PartitionCollectionProto.Partition) {
          return mergeFrom((ucar.nc2.grib.collection.PartitionCollectionProto.Partition)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public PartitionBuilder mergeFrom(ucar.nc2.grib.collection.PartitionCollectionProto.Partition other) {
        // Identity check against the shared default instance, which has nothing set and so needs
        // no merge.
        if (other == ucar.nc2.grib.collection.PartitionCollectionProto.Partition.getDefaultInstance()) return this;
        if (other.hasName()) {
          bitField0_ |= 0x00000001;
          // Takes other's stored object directly, String or ByteString, with no conversion. Both
          // types are immutable, so sharing is harmless.
          name_ = other.name_;
          onChanged();
        }
        if (other.hasFilename()) {
          bitField0_ |= 0x00000002;
          filename_ = other.filename_;
          onChanged();
        }
        if (other.hasDirectory()) {
          bitField0_ |= 0x00000004;
          directory_ = other.directory_;
          onChanged();
        }
        if (other.hasLastModified()) {
          // Goes through the setter, which also sets presence bit 0x8 and notifies any parent.
          setLastModified(other.getLastModified());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasName()) {
          return false;
        }
        if (!hasFilename()) {
          return false;
        }
        if (!hasDirectory()) {
          return false;
        }
        return true;
      }

      public PartitionBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ucar.nc2.grib.collection.PartitionCollectionProto.Partition parsedMessage = null;
        try {
          // Merges after parsing so that fields absent from the input keep the values the builder
          // already had.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On failure, the partly read message is merged in the finally block and the exception
          // is then rethrown.
          parsedMessage = (ucar.nc2.grib.collection.PartitionCollectionProto.Partition) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 name, 0x2 filename, 0x4 directory, 0x8 lastModified, the same layout as the
       * message's mask.
       */
      public int bitField0_;

      // required string name = 1;
      public Object name_ = "";
      /**
       * <code>required string name = 1;</code>
       */
      public boolean hasName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required string name = 1;</code>
       */
      public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          // Unlike the message getter, this always stores the decoded String, even for invalid
          // UTF-8. A later getNameBytes then re-encodes the decoded text, not the original bytes.
          name_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string name = 1;</code>
       */
      public ByteString
          getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string name = 1;</code>
       */
      public PartitionBuilder setName(
          String value) {
        // Null is rejected before any state changes, so the builder stays as it was.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        name_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string name = 1;</code>
       */
      public PartitionBuilder clearName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Resets to the default instance's name, which is "" after its initFields, and clears
        // presence.
        name_ = getDefaultInstance().getName();
        onChanged();
        return this;
      }
      /**
       * <code>required string name = 1;</code>
       */
      public PartitionBuilder setNameBytes(
          ByteString value) {
        // Stores the bytes unchecked. Decoding happens only if getName is called later.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        name_ = value;
        onChanged();
        return this;
      }

      // required string filename = 2;
      public Object filename_ = "";
      /**
       * <code>required string filename = 2;</code>
       */
      public boolean hasFilename() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required string filename = 2;</code>
       */
      public String getFilename() {
        Object ref = filename_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          filename_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string filename = 2;</code>
       */
      public ByteString
          getFilenameBytes() {
        Object ref = filename_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          filename_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string filename = 2;</code>
       */
      public PartitionBuilder setFilename(
          String value) {
        // Rejects null before touching presence bit 0x2, so the builder is unchanged on failure.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        filename_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string filename = 2;</code>
       */
      public PartitionBuilder clearFilename() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Resets to "" from the default instance and clears presence, so build() fails until
        // filename is set again.
        filename_ = getDefaultInstance().getFilename();
        onChanged();
        return this;
      }
      /**
       * <code>required string filename = 2;</code>
       */
      public PartitionBuilder setFilenameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        filename_ = value;
        onChanged();
        return this;
      }

      // required string directory = 3;
      public Object directory_ = "";
      /**
       * <code>required string directory = 3;</code>
       */
      public boolean hasDirectory() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required string directory = 3;</code>
       */
      public String getDirectory() {
        Object ref = directory_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          directory_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string directory = 3;</code>
       */
      public ByteString
          getDirectoryBytes() {
        Object ref = directory_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          directory_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string directory = 3;</code>
       */
      public PartitionBuilder setDirectory(
          String value) {
        // Rejects null before touching presence bit 0x4.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        directory_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string directory = 3;</code>
       */
      public PartitionBuilder clearDirectory() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Resets to "" from the default instance and clears presence, so build() fails until
        // directory is set again.
        directory_ = getDefaultInstance().getDirectory();
        onChanged();
        return this;
      }
      /**
       * <code>required string directory = 3;</code>
       */
      public PartitionBuilder setDirectoryBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        directory_ = value;
        onChanged();
        return this;
      }

      // optional uint64 lastModified = 4;
      public long lastModified_ ;
      /**
       * <code>optional uint64 lastModified = 4;</code>
       */
      public boolean hasLastModified() {
        // Presence of lastModified is independent of its value, so a set value of 0 still counts.
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional uint64 lastModified = 4;</code>
       */
      public long getLastModified() {
        return lastModified_;
      }
      /**
       * <code>optional uint64 lastModified = 4;</code>
       */
      public PartitionBuilder setLastModified(long value) {
        // Any long is accepted. It is written as an unsigned varint, so a negative value
        // round-trips to the same bits.
        bitField0_ |= 0x00000008;
        lastModified_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional uint64 lastModified = 4;</code>
       */
      public PartitionBuilder clearLastModified() {
        bitField0_ = (bitField0_ & ~0x00000008);
        lastModified_ = 0L;
        onChanged();
        return this;
      }
    }

    static {
      // Built without parsing and reset by initFields. All presence bits stay 0, so every string
      // reads "" and reports absent.
      defaultInstance = new Partition(true);
      defaultInstance.initFields();
    }
  }

  /**
   * These four fields stay null until the static block below runs the assigner. The nested classes
   * reach them through the getters at the end.
   */
  public static Descriptors.Descriptor
    internal_static_PartitionVariable_descriptor;
  public static
    GeneratedMessage.FieldAccessorTable
      internal_static_PartitionVariable_fieldAccessorTable;
  public static Descriptors.Descriptor
    internal_static_Partition_descriptor;
  public static
    GeneratedMessage.FieldAccessorTable
      internal_static_Partition_fieldAccessorTable;

  /**
   * Root descriptor for this file, assigned inside the assigner callback.
   */
  public static Descriptors.FileDescriptor
      descriptor;
/**
 * Repeated extension on Variable that holds PartitionVariable entries. The descriptor it needs is
 * attached later by internalInit in the static block.
 */
public static final GeneratedMessage.GeneratedExtension<
    ucar.nc2.grib.collection.GribCollectionProto.Variable,
    List<ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable>> partitionVariable = GeneratedMessage.newFileScopedGeneratedExtension(
      ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable.class,
      ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable.getDefaultInstance());
/**
 * Repeated extension on GribCollection that holds Partition entries, bound to the second extension
 * in the descriptor.
 */
public static final GeneratedMessage.GeneratedExtension<
    ucar.nc2.grib.collection.GribCollectionProto.GribCollection,
    List<ucar.nc2.grib.collection.PartitionCollectionProto.Partition>> partition = GeneratedMessage.newFileScopedGeneratedExtension(
      ucar.nc2.grib.collection.PartitionCollectionProto.Partition.class,
      ucar.nc2.grib.collection.PartitionCollectionProto.Partition.getDefaultInstance());
/**
 * <code>extend .GribCollection { ... }</code>
 */
public static final GeneratedMessage.GeneratedExtension<
    ucar.nc2.grib.collection.GribCollectionProto.GribCollection,
    Boolean> isPartitionOfPartitions = GeneratedMessage.newFileScopedGeneratedExtension(
      Boolean.class,
      null);
/**
 * Repeated integer extension on GribCollection, bound to the fourth extension.
 * isPartitionOfPartitions, declared just above, is the third and holds a single Boolean. All four
 * are declared before the static block, which is required because the block calls internalInit on
 * them and would fail on null fields if it ran first.
 */
public static final GeneratedMessage.GeneratedExtension<
    ucar.nc2.grib.collection.GribCollectionProto.GribCollection,
    List<Integer>> runToPartition = GeneratedMessage.newFileScopedGeneratedExtension(
      Integer.class,
      null);
  static {
    // Serialized descriptor of this file, split into string pieces. Its message and extension
    // order must match the indexes the assigner uses below.
    String[] descriptorData = {
      "\n2ucar/nc2/grib/collection/partitionColle" +
      "ction.proto\032.ucar/nc2/grib/collection/gr" +
      "ibCollection2.proto\"\224\001\n\021PartitionVariable" +
      "\022\017\n\007groupno\030\001 \002(\r\022\r\n\005varno\030\002 \002(\r\022\f\n\004flag" +
      "\030\003 \002(\r\022\016\n\006partno\030\004 \002(\r\022\017\n\007density\030\007 \001(\002\022" +
      "\r\n\005ndups\030\010 \001(\r\022\020\n\010nrecords\030\t \001(\r\022\017\n\007missi" +
      "ng\030\n \001(\r\"T\n\tPartition\022\014\n\004name\030\001 \002(\t\022\020\n\010f" +
      "ilename\030\002 \002(\t\022\021\n\tdirectory\030\003 \002(\t\022\024\n\flast" +
      "Modified\030\004 \001(\004:0\n\tpartition\022\t.Variable\030d" +
      " \003(\0132\022.PartitionVariable:/\n\npartitions\022\017" +
      ".GribCollection\030d \003(\0132\n.Partition:0\n\027isPa" +
      "rtitionOfPartitions\022\017.GribCollection\030e \002" +
      "(\010:!\n\brun2part\022\017.GribCollection\030f \003(\rB4\n\030" +
      "ucar.nc2.grib.collectionB\030PartitionColle" +
      "ctionProto"
    };
    // Callback run once the descriptor has been built. It wires the parsed descriptor into the
    // static fields of this class.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            // Index 0 is taken as PartitionVariable and index 1 as Partition. Reordering messages
            // in the descriptor would silently swap them.
            internal_static_PartitionVariable_descriptor =
              getDescriptor().getMessageTypes().get(0);
            // Names must match the getter and setter suffixes (Groupno → getGroupno, setGroupno)
            // and follow the field order in the descriptor, or reflective access breaks.
            internal_static_PartitionVariable_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_PartitionVariable_descriptor,
                new String[] { "Groupno", "Varno", "Flag", "Partno", "Density", "Ndups", "Nrecords", "Missing", });
            internal_static_Partition_descriptor =
              getDescriptor().getMessageTypes().get(1);
            internal_static_Partition_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable(
                internal_static_Partition_descriptor,
                new String[] { "Name", "Filename", "Directory", "LastModified", });
            // Binds each extension object to its descriptor by position, 0 through 3, in the same
            // order as the declarations above.
            partitionVariable.internalInit(descriptor.getExtensions().get(0));
            partition.internalInit(descriptor.getExtensions().get(1));
            isPartitionOfPartitions.internalInit(descriptor.getExtensions().get(2));
            runToPartition.internalInit(descriptor.getExtensions().get(3));
            // Returning null means the descriptor needs no extension registry of its own.
            return null;
          }
        };
    // Builds this file's descriptor with GribCollectionProto's descriptor as its dependency, so
    // the extensions can refer to Variable and GribCollection, then invokes the assigner.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          ucar.nc2.grib.collection.GribCollectionProto.getDescriptor(),
        }, assigner);
  }

  /**
   * Returns the PartitionVariable descriptor set by the assigner, which the nested classes use for
   * their descriptors and reflection.
   */
  public static Descriptors.Descriptor getPartitionVariableDescriptor() {
    return internal_static_PartitionVariable_descriptor;
  }

  /**
   * Returns the PartitionVariable accessor table; its callers run ensureFieldAccessorsInitialized
   * on it before use.
   */
  public static GeneratedMessage.FieldAccessorTable getPartitionVariableFieldAccessorTable() {
    return internal_static_PartitionVariable_fieldAccessorTable;
  }

  /**
   * Returns the Partition descriptor from message index 1, used by Partition and PartitionBuilder.
   */
  public static Descriptors.Descriptor getPartitionDescriptor() {
    return internal_static_Partition_descriptor;
  }

  /**
   * Returns the Partition accessor table built with the names Name, Filename, Directory and
   * LastModified.
   */
  public static GeneratedMessage.FieldAccessorTable getPartitionFieldAccessorTable() {
    return internal_static_Partition_fieldAccessorTable;
  }

  /**
   * Root file descriptor, which other files can list as a dependency when building their own
   * descriptors.
   */
  public static Descriptors.FileDescriptor getDescriptor() {
    return descriptor;
  }
}
