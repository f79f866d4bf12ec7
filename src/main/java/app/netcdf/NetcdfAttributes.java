package app.netcdf;

/**
 * Netcdf IDL Attributes of interests
 */
public class NetcdfAttributes
{
    // Netcdf 4 attribute names
    public static final String NC4_COORDINATES      = "_Netcdf4Coordinates";
    /**
     * The values are literal attribute names, so their spelling and case must stay exact.
     */
    public static final String NC4_DIMID            = "_Netcdf4Dimid";
    public static final String NC4_NON_COORD_PREFIX = "_nc4_non_coord_";
    public static final String NC3_STRICT           = "_nc3_strict";
}
