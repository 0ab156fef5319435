package app.compose

import androidx.compose.runtime.internal.StabilityInferred

// Empty marker class carrying the Compose stability annotation.
@StabilityInferred(parameters = 1)
class StabilityMarker
