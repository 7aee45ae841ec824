/*
 * Support result that carries a b0_2 value as the unsupported use case.
 */
package app.support

import androidx.camera.core.b0_2

data class UnsupportedUseCase(val unsupportedUseCase: b0_2) : SupportResult
