/*
 * Round-trips a PartitionVariable and a Partition message from PartitionCollectionProto through
 * toByteArray and parseFrom, checking that each parsed message equals its original and reads back
 * one field. The optional missing field was never set, so it reads as absent. The test also checks
 * that the partition extension's field descriptor names GribCollection as the message type it
 * extends.
 */
package ucar.nc2.grib.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import ucar.nc2.grib.collection.PartitionCollectionProto.Partition;
import ucar.nc2.grib.collection.PartitionCollectionProto.PartitionVariable;

public class PartitionCollectionProtoTest {
    @Test
    public void messagesRoundTripThroughTheirBytes() throws Exception {
        PartitionVariable variable = PartitionVariable.newBuilder().setGroupno(1).setVarno(2).setFlag(3)
                .setPartno(4).setDensity(0.5f).build();
        PartitionVariable readVariable = PartitionVariable.parseFrom(variable.toByteArray());
        assertEquals(variable, readVariable);
        assertEquals(4, readVariable.getPartno());
        assertFalse(readVariable.hasMissing());

        Partition partition = Partition.newBuilder().setName("2024").setFilename("gfs.ncx").setDirectory("/data")
                .setLastModified(1234L).build();
        Partition readPartition = Partition.parseFrom(partition.toByteArray());
        assertEquals(partition, readPartition);
        assertEquals("gfs.ncx", readPartition.getFilename());
        assertEquals("GribCollection",
                PartitionCollectionProto.partition.getDescriptor().getContainingType().getName());
    }
}
