package permissions;

import androidx.annotation.RestrictTo;

/**
 * A marker interface restricted to use within the library group.
 */

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface PermissionsLibraryMarker {
}
