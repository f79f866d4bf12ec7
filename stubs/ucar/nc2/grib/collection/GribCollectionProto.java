/*
 * Stand-in for NetCDF-Java's GribCollectionProto (gribCollection2.proto): the file descriptor that
 * PartitionCollectionProto extends, with the two extendable messages Variable and GribCollection.
 * Messages of these types are read and written as protobuf DynamicMessages over getDescriptor().
 */
package ucar.nc2.grib.collection;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;

public final class GribCollectionProto {
    private static final Descriptors.FileDescriptor descriptor;

    static {
        FileDescriptorProto file = FileDescriptorProto.newBuilder()
                .setName("ucar/nc2/grib/collection/gribCollection2.proto")
                .addMessageType(extendable("Variable"))
                .addMessageType(extendable("GribCollection"))
                .build();
        try {
            descriptor = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0]);
        } catch (Descriptors.DescriptorValidationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private GribCollectionProto() {
    }

    /**
     * Messages here carry only an extension range; NetCDF-Java's gribCollection2.proto also gives
     * Variable and GribCollection their fields.
     */
    private static DescriptorProto extendable(String name) {
        return DescriptorProto.newBuilder().setName(name)
                .addExtensionRange(DescriptorProto.ExtensionRange.newBuilder().setStart(100).setEnd(536870912))
                .build();
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /** message Variable: extended by PartitionCollectionProto.partitionVariable. */
    public interface Variable extends Message {
    }

    /** message GribCollection: extended by partitions, isPartitionOfPartitions and run2part. */
    public interface GribCollection extends Message {
    }
}
