package household

import com.bratebex.tracking.dto.VPTrackingMessageDto

/** Display types sent with the tracking of the household verification modals. */
val modalTrackingTypes: List<String> = listOf(VPTrackingMessageDto.MessageDisplayType.MODAL.type)
