package unnamed

/**
 * 파일 저장 설정 값
 * @property recentDelayMs 최근 파일 처리를 위한 대기 시간 (밀리초)
 * @property maxBatchSize 단일 배치 최대 크기 (바이트)
 * @property maxItemSize 단일 아이템 최대 크기 (바이트)
 * @property maxItemsPerBatch 단일 배치 최대 아이템 개수
 * @property oldFileThreshold 오래된 파일 기준 시간 (18시간, 밀리초)
 * @property maxDiskSpace 최대 디스크 사용량 (512MB)
 * @property cleanupFrequencyThreshold 정리 작업 빈도 임계값
 */
data class FilePersistenceConfig(
	val recentDelayMs: Long = 5000L,
	val maxBatchSize: Long = 4 * 1024 * 1024,
	val maxItemSize: Long = 512 * 1024,
	val maxItemsPerBatch: Int = 500,
	val oldFileThreshold: Long = 18 * 60 * 60 * 1000L,
	val maxDiskSpace: Long = 512 * 1024 * 1024L,
	val cleanupFrequencyThreshold: Long = 1000L
)
