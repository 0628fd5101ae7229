package unnamed

/** One contact row of a CSV import or export, under the name the exporters give it. */
typealias CsvContactRow = CSVContactRow
