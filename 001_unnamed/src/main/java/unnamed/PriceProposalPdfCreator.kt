/*
 * Builds a price proposal as an A4 PDF file in the app's external files directory. exportToPdf
 * first sets the shared resources labels for the proposal's language, then adds a fixed sequence
 * of sections to one iText Document. Every section builds its own PdfPTable, 515 points wide, and
 * appends it. The cell fonts, the resources labels and the layout direction from context are
 * shared state that every section reads, so fonts are recoloured before use and resources must be
 * set before any section runs. If the finished document spans more than one page, addPageNumbers
 * stamps "page of count" text onto a copy and replaces the first file with it.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.core.text.BidiFormatter

import ai.sync.calls.logging.ErrorLogger

import com.itextpdf.text.BaseColor
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.Image
import com.itextpdf.text.Jpeg
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.ColumnText
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.PdfStamper
import com.itextpdf.text.pdf.PdfWriter
import com.tormetia.leader.R

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Context is used for the color, string and raw resources, the layout direction, the
 * month-name locale and the output directory. The fonts and colors below are built once per
 * instance, but resources is replaced on every exportToPdf call.
 */
class PriceProposalPdfCreator(
    val context: Context,
) : PdfExporter {

    /**
     * IDENTITY_H with embedding set to true lets the font cover non-Latin scripts such as Hebrew
     * or Arabic, which the RTL handling below depends on. Both fonts load while the object is
     * constructed, so a font that cannot be loaded makes the constructor throw.
     */
    private val baseFont = BaseFont.createFont("assets/fonts/arial.ttf", BaseFont.IDENTITY_H, true)
    private val boldBaseFont =
        BaseFont.createFont("assets/fonts/arial_bold.ttf", BaseFont.IDENTITY_H, true)

    /**
     * The final size is 10 points, because the apply block overrides the 12 passed to the
     * constructor. The white color is only the starting value: addCustomerSection,
     * addContactSection and addItemRows each set it to black before building their cells.
     */
    private val whiteFont = Font(baseFont, 12f).apply {
        setColor(BaseColor.WHITE)
        size = 10f
    }

    /**
     * Used only for the small caption line above the two-phrase name in the footer; the apply
     * block makes it 7 points.
     */
    private val captionFont = Font(baseFont, 12f).apply {
        setColor(BaseColor.BLACK)
        size = 7f
    }

    private val boldFont = Font(boldBaseFont, 12f).apply {
        setColor(BaseColor.BLACK)
        size = 9f
    }

    /**
     * labelFont is shared and mutable, and several sections set it to black before use.
     * addTotalsSection copies it for the total amount instead of changing the shared instance.
     */
    private val labelFont = Font(boldBaseFont, 12f)
    /**
     * BidiFormatter.getInstance() uses the default locale. isRtlText relies on it to judge the
     * direction of each string that goes into a cell.
     */
    private val bidiFormatter by lazy {
        BidiFormatter.getInstance()
    }

    /**
     * The color resource is split into red, green and blue, and the alpha channel is dropped, so
     * the resulting BaseColor is always opaque. accentFont uses it for the second half of the
     * footer name.
     */
    private val mainColor: BaseColor = run {
        val componentColor = ContextCompat.getColor(context, R.color.price_proposal_pdf_main)
        BaseColor(
            Color.red(componentColor),
            Color.green(componentColor),
            Color.blue(componentColor)
        )
    }

    /**
     * Opaque background used behind the title cell and behind the total amount cell.
     */
    private val headerColor: BaseColor = run {
        val componentColor = ContextCompat.getColor(context, R.color.price_proposal_pdf_header)
        BaseColor(
            Color.red(componentColor),
            Color.green(componentColor),
            Color.blue(componentColor)
        )
    }

    /**
     * Bold 9 point text in mainColor. It has the same size as boldFont, so the two phrases that
     * make up the footer name line up.
     */
    private val accentFont: Font = Font(boldBaseFont, 12f)
        .apply {
            setColor(mainColor)
            this.size = 9f
        }

    /**
     * Returns either the directly written file or, when the document has two or more pages, the
     * page-numbered copy. On any failure every file it created is deleted and the exception is
     * rethrown, so callers never receive a partial PDF.
     */
    override fun exportToPdf(priceProposal: PriceProposalPdf): File {
        ErrorLogger.logInfo(TAG, "createPdf")

        var pdfWriter: PdfWriter? = null
        // The left and right margins are zero, but every table locks its width to the page width
        // minus 80 points. The 40 point top and bottom margins keep content clear of the page
        // numbers stamped 20 points above the bottom edge.
        val document = Document(PageSize.A4, 0f, 0f, 40f, 40f)
        var outputStream: BufferedOutputStream? = null
        val file: File
        val pageNumber: Int

        try {
            // This must happen before any section or addPageNumbers runs, because they all read
            // labels from resources. It is replaced on each call, so two exports running at the
            // same time on one instance would share whichever labels were written last.
            resources = Resources(localeOf(priceProposal.language))
            file = createFile()
            outputStream = BufferedOutputStream(FileOutputStream(file), 4096)
            // The writer must be attached before document.open(), otherwise the added elements
            // have nowhere to be written.
            pdfWriter = PdfWriter.getInstance(document, outputStream)
            try {
                document.open()

                // The call order is the vertical order on the page: company block, title,
                // addressee, contact block, item header, item rows, totals, comments and dates,
                // then either notes or the footer.
                addCustomerSection(priceProposal, document)
                addTitleSection(priceProposal, document)
                addReferenceSection(priceProposal, document)
                addContactSection(priceProposal, document)
                addItemsHeader(document)
                addItemRows(priceProposal, document)
                addTotalsSection(priceProposal, document)
                addRecipientSection(priceProposal, document)
                addDatesSection(priceProposal, document)

                // Only one of the two closing sections is ever added. Notes shows footerText
                // without a logo, and the footer shows footerText together with the logo and
                // caption.
                if (priceProposal.hasSubscription) {
                    addNotesSection(priceProposal, document)
                } else addFooterSection(priceProposal, document)

                // This is read while the document is still open, and it gives the page the last
                // section ended on. A value of 1 means numbering is skipped.
                pageNumber = pdfWriter.pageNumber
            } catch (e: Exception) {
                // Deletes the partial file before rethrowing. The finally block still closes the
                // document afterwards.
                file.deleteQuietly()
                throw e
            } finally {
                // Closing the document is what finishes writing the file, so any exception here is
                // only logged, and the stream is still closed in the outer finally.
                runSafely { document.close() }
            }
        } finally {
            runSafely { pdfWriter?.close() }
            outputStream.closeQuietly()
        }

        // Numbering works on a finished file, so it runs only after every stream above has been
        // closed.
        if (pageNumber > 1) {
            try {
                return addPageNumbers(file)
            } catch (e: Exception) {
                file.deleteQuietly()
                throw e
            }
        }
        return file
    }

    /**
     * Adds two full-width rows, the creation date and the valid-until date, each as "label:
     * formatted date".
     */
    private fun addDatesSection(priceProposal: PriceProposalPdf, document: Document) {
        val date = Date(priceProposal.date.toEpochMilli())
        val dateUntil = Date(priceProposal.dateUntil.toEpochMilli())
        // Month names follow context.locale, not resources.locale, so they can differ from
        // the language of the labels.
        val dateFormat = SimpleDateFormat("MMM dd, yyyy", context.locale)

        val dateText = resources.dateLabel + ": " + dateFormat.format(date)
        val dateUntilText = resources.validUntilLabel + ": " + dateFormat.format(dateUntil)

        // An empty paragraph containing only a newline is used throughout the file as vertical
        // space between sections.
        document.add(Paragraph("\n"))

        val table = PdfPTable(1).apply {
            isLockedWidth = true
            // PageSize.A4 is 595 points wide, so every table in this file is 515 points wide.
            totalWidth = PageSize.A4.width - 80f
        }

        labelFont.setColor(BaseColor.BLACK)

        // Each row is checked separately because it starts with a translated label. A row flips to
        // right alignment only when its direction differs from the layout direction.
        val isDateRtl = isRtlText(dateText)
        val dateCell = PdfPCell(Phrase(dateText, labelFont)).apply {
            paddingTop = 5f
            paddingBottom = 5f
            horizontalAlignment = alignForDirection(Element.ALIGN_LEFT, isDateRtl)
            verticalAlignment = Element.ALIGN_CENTER
            setBorder(Rectangle.NO_BORDER)
            setRunDirectionRtl(this, isDateRtl)
        }
        table.addCell(dateCell)

        val isDateUntilRtl = isRtlText(dateUntilText)
        val dateUntilCell = PdfPCell(Phrase(dateUntilText, labelFont)).apply {
            paddingTop = 5f
            paddingBottom = 5f
            horizontalAlignment = alignForDirection(Element.ALIGN_LEFT, isDateUntilRtl)
            verticalAlignment = Element.ALIGN_CENTER
            setBorder(Rectangle.NO_BORDER)
            setRunDirectionRtl(this, isDateUntilRtl)
        }
        table.addCell(dateUntilCell)

        document.add(table)
    }

    // Comments section
    private fun addRecipientSection(priceProposal: PriceProposalPdf, document: Document) {
        // When there are no comments, neither the label row nor the value row is added.
        if (priceProposal.comments.isBlank()) return

        document.add(Paragraph("\n"))
        val table = PdfPTable(1).apply {
            setLockedWidth(true)
            // Together, split rows and splitLate false let a long comment cell break across pages,
            // starting on the current page instead of being pushed whole to the next one.
            setSplitRows(true)
            setSplitLate(false)
            totalWidth = PageSize.A4.width - 80f
        }

        labelFont.setColor(BaseColor.BLACK)
        val labelCell = PdfPCell(Phrase(resources.commentsLabel, labelFont)).apply {
            paddingTop = 5f
            paddingBottom = 5f
            horizontalAlignment = Element.ALIGN_LEFT
            verticalAlignment = Element.ALIGN_CENTER
            setBorder(Rectangle.NO_BORDER)
        }
        // This replaces the ALIGN_LEFT set above with the direction-aware alignment for the label
        // text.
        labelCell.applyCellDirection(resources.commentsLabel)
        table.addCell(labelCell)

        // No horizontal alignment is set here; applyCellDirection below provides it from the
        // comment text itself.
        val valueCell = PdfPCell(Phrase(priceProposal.comments, whiteFont)).apply {
            paddingTop = 5f
            paddingBottom = 5f
            verticalAlignment = Element.ALIGN_CENTER
            setBorder(Rectangle.NO_BORDER)
        }

        valueCell.applyCellDirection(priceProposal.comments)
        table.addCell(valueCell)
        document.add(table)
    }

    /**
     * Shown in place of the footer when the proposal has a subscription. It shows footerText
     * alone, in a single column, with no logo.
     */
    private fun addNotesSection(priceProposal: PriceProposalPdf, document: Document) {
        if (priceProposal.footerText.isBlank()) return

        document.add(Paragraph("\n"))
        val table = PdfPTable(1).apply {
            setLockedWidth(true)
            setSplitRows(true)
            setSplitLate(false)
            totalWidth = PageSize.A4.width - 80f
        }

        labelFont.setColor(BaseColor.BLACK)

        // Despite its name, this cell holds footerText, drawn in whiteFont, which addItemRows has
        // already set to black.
        val labelCell = PdfPCell(Phrase(priceProposal.footerText, whiteFont)).apply {
            paddingTop = 5f
            paddingBottom = 5f
            verticalAlignment = Element.ALIGN_CENTER
            setBorder(Rectangle.NO_BORDER)
        }

        labelCell.applyCellDirection(priceProposal.footerText)
        table.addCell(labelCell)
        document.add(table)
    }

    // Footer section
    private fun addFooterSection(priceProposal: PriceProposalPdf, document: Document) {
        // The caller already skips this method for subscriptions, so this guard only matters if it
        // is called from somewhere else.
        if (priceProposal.hasSubscription) return

        document.add(Paragraph("\n"))
        // Text takes five sixths of the width and the logo column one sixth. In RTL layouts the
        // weights are swapped to match the reversed cell order that addCellsRow produces.
        val table = PdfPTable(2).apply {
            setWidths(
                if (!isRtlLayout()) {
                    floatArrayOf(5f, 1f)
                } else {
                    floatArrayOf(1f, 5f)
                }
            )
            isLockedWidth = true
            setSplitRows(true)
            setSplitLate(false)
            totalWidth = PageSize.A4.width - 80f
            paddingTop = 40f
        }

        // Nested single-column table. It stays empty when footerText is blank, yet it is still
        // placed as the left cell.
        val leftColumn = PdfPTable(1).apply {
            setSplitRows(true)
            setSplitLate(false)
        }

        if (priceProposal.footerText.isNotBlank()) {
            val footerTextCell = PdfPCell(Phrase(priceProposal.footerText, whiteFont)).apply {
                paddingTop = 5f
                paddingBottom = 5f
                verticalAlignment = Element.ALIGN_CENTER
                setBorder(Rectangle.NO_BORDER)
            }
            footerTextCell.applyCellDirection(priceProposal.footerText)
            leftColumn.addCell(footerTextCell)
        }

        val rightColumn = PdfPTable(1)
        // When the raw resource yields no bytes, image is null. The right column then becomes a
        // blank cell and neither the caption nor the name is added.
        val image = context.loadRawResourceBytes(R.raw.leader_jpg)?.let { bytes ->
            Jpeg(bytes).apply {
                // scaleToFit keeps the aspect ratio, so the logo fits inside a 35 by 35 point box.
                scaleToFit(35f, 35f)
            }
        }
        val imageCell = image?.let { createdBitmapImage ->
            PdfPCell(createdBitmapImage).apply {
                horizontalAlignment = if (!isRtlLayout()) {
                    Element.ALIGN_RIGHT
                } else Element.ALIGN_LEFT

                backgroundColor = BaseColor.WHITE
                setBorder(Rectangle.NO_BORDER)
                // This later call sets the final alignment, and it resolves to the same side as
                // the if expression above: right in LTR layouts, left in RTL layouts.
                setHorizontalAlignment(mirrorAlignment(Element.ALIGN_RIGHT))
            }
        }
        if (imageCell != null) {
            rightColumn.addCell(imageCell)

            val creationByText = getLocalizedString(
                context, R.string.created_by
            )

            // The caption goes on its own line, and the name is split into two phrases so that its
            // two halves use different fonts and colors.
            val textParagraph = Paragraph().apply {
                add(Phrase(creationByText, captionFont))
                add(Phrase("\n", captionFont))
                add(Phrase("Lead", boldFont))
                add(Phrase("er", accentFont))
            }

            val textCell = PdfPCell(textParagraph).apply {
                verticalAlignment = Element.ALIGN_CENTER
                setBorder(Rectangle.NO_BORDER)
                if (isRtlLayout()) {
                    paddingRight = 2f
                } else paddingLeft = 2f
            }
            // The direction is judged from a fixed Latin string, so it never sets RTL run
            // direction. The alignment it sets is overwritten two lines below.
            textCell.applyCellDirection("Leader")

            textCell.horizontalAlignment = mirrorAlignment(Element.ALIGN_RIGHT)
            rightColumn.addCell(textCell)
        }

        val leftCell = PdfPCell(leftColumn).apply {
            setBorder(Rectangle.NO_BORDER)
            horizontalAlignment = Element.ALIGN_RIGHT
            verticalAlignment = Element.ALIGN_MIDDLE
            backgroundColor = BaseColor.WHITE
        }

        // A blank phrase keeps the outer row at two cells, since PdfPTable lays out only complete
        // rows.
        val rightCell = if (image != null) {
            PdfPCell(rightColumn).apply {
                setBorder(Rectangle.NO_BORDER)
            }
        } else {
            PdfPCell(Phrase(" ")).apply {
                setBorder(Rectangle.NO_BORDER)
            }
        }
        table.addCellsRow(leftCell, rightCell)
        document.add(table)
    }

    /**
     * Skipped entirely when hasCustomerInfo finds no non-blank field and no logo.
     */
    private fun addCustomerSection(priceProposal: PriceProposalPdf, document: Document) {
        if (!priceProposal.hasCustomerInfo()) return

        // Stays ALIGN_RIGHT. The right cell's alignment is chosen explicitly for RTL layouts,
        // while the left cell keeps it.
        val rowAlignment = Element.ALIGN_RIGHT
        val table = PdfPTable(2).apply {
            // Details take three quarters of the width and the logo one quarter; the weights are
            // mirrored for RTL because addCellsRow reverses the cells.
            setWidths(if (!isRtlLayout()) floatArrayOf(3f, 1f) else floatArrayOf(1f, 3f))
            isLockedWidth = true
            totalWidth = PageSize.A4.width - 80f
            paddingTop = 40f
        }

        // Recolours the shared whiteFont before the cells below use it.
        whiteFont.color = BaseColor.BLACK
        val leftColumn = PdfPTable(1)

        // Each non-blank field becomes its own row in a fixed order: name, address, fax, email,
        // phone, postal code, website, tax id. Blank or null fields leave no gap.
        if (!priceProposal.companyInfo.name.isNullOrBlank()) {
            val cell = PdfPCell(Paragraph(priceProposal.companyInfo.name, labelFont)).apply {
                setBorder(Rectangle.NO_BORDER)
                paddingTop = 3f
            }
            cell.applyCellDirection(priceProposal.companyInfo.name)
            leftColumn.addCell(cell)
        }

        if (!priceProposal.companyInfo.address.isNullOrBlank()) {
            val cell = PdfPCell(Paragraph(priceProposal.companyInfo.address, whiteFont)).apply {
                setBorder(Rectangle.NO_BORDER)
                paddingTop = 5f
            }
            cell.applyCellDirection(priceProposal.companyInfo.address)
            leftColumn.addCell(cell)
        }

        if (!priceProposal.companyInfo.fax.isNullOrBlank()) {
            val cell = PdfPCell(Phrase(priceProposal.companyInfo.fax, whiteFont)).apply {
                setBorder(Rectangle.NO_BORDER)
                paddingTop = 3f
            }
            cell.applyCellDirection(priceProposal.companyInfo.fax)
            leftColumn.addCell(cell)
        }

        if (!priceProposal.companyInfo.email.isNullOrBlank()) {
            val cell = PdfPCell(Phrase(priceProposal.companyInfo.email, whiteFont)).apply {
                setBorder(Rectangle.NO_BORDER)
                paddingTop = 3f
            }
            cell.applyCellDirection(priceProposal.companyInfo.email)
            leftColumn.addCell(cell)
        }

        if (!priceProposal.companyInfo.phone.isNullOrBlank()) {
            val cell = PdfPCell(Phrase(priceProposal.companyInfo.phone, whiteFont)).apply {
                setBorder(Rectangle.NO_BORDER)
                paddingTop = 3f
            }
            cell.applyCellDirection(priceProposal.companyInfo.phone)
            leftColumn.addCell(cell)
        }

        if (!priceProposal.companyInfo.postalCode.isNullOrBlank()) {
            val cell = PdfPCell(Paragraph(priceProposal.companyInfo.postalCode, whiteFont)).apply {
                setBorder(Rectangle.NO_BORDER)
                paddingTop = 3f
            }
            cell.applyCellDirection(priceProposal.companyInfo.postalCode)
            leftColumn.addCell(cell)
        }

        if (!priceProposal.companyInfo.website.isNullOrBlank()) {
            val cell = PdfPCell(Paragraph(priceProposal.companyInfo.website, whiteFont)).apply {
                setBorder(Rectangle.NO_BORDER)
                paddingTop = 3f
            }
            cell.applyCellDirection(priceProposal.companyInfo.website)
            leftColumn.addCell(cell)
        }

        if (!priceProposal.companyInfo.taxId.isNullOrBlank()) {
            val cell = PdfPCell(Paragraph(priceProposal.companyInfo.taxId, whiteFont)).apply {
                setBorder(Rectangle.NO_BORDER)
                paddingTop = 3f
            }
            cell.applyCellDirection(priceProposal.companyInfo.taxId)
            leftColumn.addCell(cell)
        }

        val leftCell = PdfPCell(leftColumn).apply {
            setBorder(Rectangle.NO_BORDER)
            horizontalAlignment = rowAlignment
            verticalAlignment = Element.ALIGN_MIDDLE
            backgroundColor = BaseColor.WHITE
        }

        // Bitmap.compress ignores the quality argument for lossless PNG, so 100 here has no effect
        // on the output.
        val logoBytes = priceProposal.companyInfo.logo?.let { bitmap ->
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            stream.toByteArray()
        }
        val image = logoBytes?.let { Image.getInstance(it) }

        // Image.getInstance(image) wraps a copy of the decoded logo. The 30 point padding above
        // and below sets the height of the whole company row.
        val rightCell = (if (image != null) {
            PdfPCell(Image.getInstance(image))
        } else {
            PdfPCell(Phrase(" "))
        }).apply {
            paddingTop = 30f
            horizontalAlignment =
                if (isRtlLayout()) Element.ALIGN_LEFT else rowAlignment
            paddingBottom = 30f
            backgroundColor = BaseColor.WHITE
            setBorder(Rectangle.NO_BORDER)
        }

        // addCellsRow puts the logo on the left in RTL layouts.
        table.addCellsRow(leftCell, rightCell)
        document.add(table)
    }

    /**
     * Two-column table of label and amount rows. The rows shown depend on includeTax,
     * includeTotalPrice and whether the discount amount is positive.
     */
    private fun addTotalsSection(priceProposal: PriceProposalPdf, document: Document) {
        val formatSubtotal = formatCurrency(priceProposal.subtotal, priceProposal.currencyCode)
        // The discount is computed from the subtotal, and a zero or negative result hides both
        // discount rows below.
        val discountAmount = DiscountCalculator.calculateDiscountAmount(
            total = priceProposal.subtotal, discount = priceProposal.discount
        )
        val formatDiscount = formatCurrency(discountAmount, priceProposal.currencyCode)
        // The smart cast after the type check lets discount.value be read without a null check.
        // toInt truncates, so a 12.5 percent discount is labelled "12%". A fixed discount shows
        // the uppercased currency code instead, for example "usd" becomes "USD".
        val discountValue =
            if (priceProposal.discount?.type == DiscountType.ByPercentage) {
                "${priceProposal.discount.value.toInt()}%"
            } else priceProposal.currencyCode.uppercase(Locale.ENGLISH)
        val formatDiscountCell = resources.formatDiscount(discountValue)
        val formatTax = formatCurrency(priceProposal.tax, priceProposal.currencyCode)
        val formatTotal = formatCurrency(priceProposal.total, priceProposal.currencyCode)

        val table = PdfPTable(2).apply {
            isLockedWidth = true
            totalWidth = PageSize.A4.width - 80f
            setWidths(
                if (!isRtlLayout()) totalsWidths
                else totalsWidthsRtl
            )
        }

        // Label cells share labelFont, so it is reset to black here, just as the other sections
        // do.
        labelFont.color = BaseColor.BLACK

        // border mask 50 includes Rectangle.BOTTOM
        val subtotalCell = PdfPCell(Phrase(" ", labelFont)).apply {
            paddingTop = 5f
            paddingBottom = 5f
            setBorder(50)
            horizontalAlignment = mirrorAlignment(Element.ALIGN_RIGHT)
        }
        val subtotalAmountCell = PdfPCell(Phrase(" ", labelFont)).apply {
            paddingTop = 5f
            paddingBottom = 5f
            paddingLeft = 5f
            setBorder(50)
            horizontalAlignment = mirrorAlignment(Element.ALIGN_RIGHT)
        }
        // This spacer row of blank cells is always added, so a proposal with includeTotalPrice
        // false gets only this row from this method.
        table.addCellsRow(subtotalCell, subtotalAmountCell)

        // Records whether the discount rows were already added in the tax branch, so the total
        // branch below does not repeat them.
        var isDiscountCellShown = false
        // With both flags set, the rows are subtotal, then discount if positive, then tax. Tax
        // never appears without includeTotalPrice.
        if (priceProposal.includeTax && priceProposal.includeTotalPrice) {
            val subtotalCell = PdfPCell(Phrase("${resources.subtotalLabel}  ", labelFont)).apply {
                paddingTop = 5f
                paddingBottom = 5f
                setBorder(50)

                val isSubtotalRtl = isRtlText(resources.subtotalLabel)
                horizontalAlignment =
                    alignForDirection(Element.ALIGN_RIGHT, isSubtotalRtl)
                setRunDirectionRtl(this, isSubtotalRtl)
            }
            val subtotalAmountCell = PdfPCell(Phrase(formatSubtotal, labelFont)).apply {
                paddingTop = 5f
                paddingBottom = 5f
                paddingLeft = 5f
                setBorder(50)
                horizontalAlignment = mirrorAlignment(Element.ALIGN_RIGHT)
            }
            table.addCellsRow(subtotalCell, subtotalAmountCell)

            // Worked case: subtotal 200 with a 10 percent discount gives a positive amount, so the
            // discount row sits between subtotal and tax.
            if (discountAmount > 0.0) {
                val discountCell = PdfPCell(Phrase("$formatDiscountCell  ", labelFont)).apply {
                    paddingTop = 5f
                    paddingBottom = 5f
                    setBorder(50)

                    val isDiscountRtl = isRtlText(
                        formatDiscountCell
                    )
                    horizontalAlignment = alignForDirection(
                        Element.ALIGN_RIGHT, isDiscountRtl
                    )
                    setRunDirectionRtl(this, isDiscountRtl)
                }
                val discountAmountCell = PdfPCell(Phrase(formatDiscount, labelFont)).apply {
                    paddingTop = 5f
                    paddingBottom = 5f
                    paddingLeft = 5f
                    setBorder(50)
                    horizontalAlignment = mirrorAlignment(Element.ALIGN_RIGHT)
                }
                isDiscountCellShown = true
                table.addCellsRow(discountCell, discountAmountCell)
            }

            val taxCell = PdfPCell(Phrase("${resources.taxLabel}  ", labelFont)).apply {
                paddingTop = 5f
                paddingBottom = 5f
                setBorder(50)

                val isTaxRtl = isRtlText(resources.taxLabel)
                horizontalAlignment = alignForDirection(Element.ALIGN_RIGHT, isTaxRtl)
                setRunDirectionRtl(this, isTaxRtl)
            }
            val taxAmountCell = PdfPCell(Phrase(formatTax, labelFont)).apply {
                paddingTop = 5f
                paddingBottom = 5f
                paddingLeft = 5f
                setBorder(50)
                horizontalAlignment = mirrorAlignment(Element.ALIGN_RIGHT)
            }
            table.addCellsRow(taxCell, taxAmountCell)
        }

        if (priceProposal.includeTotalPrice) {
            // Reached when includeTax is false but a discount exists. Subtotal and discount are
            // then shown here instead, so a discount is always preceded by its subtotal.
            if (discountAmount > 0.0 && !isDiscountCellShown) {
                val subtotalCell = PdfPCell(Phrase("${resources.subtotalLabel}  ", labelFont)).apply {
                    paddingTop = 5f
                    paddingBottom = 5f
                    setBorder(50)
                    val isSubtotalRtl = isRtlText(resources.subtotalLabel)
                    horizontalAlignment = alignForDirection(
                        Element.ALIGN_RIGHT, isSubtotalRtl
                    )
                    setRunDirectionRtl(this, isSubtotalRtl)
                }
                val subtotalAmountCell = PdfPCell(Phrase(formatSubtotal, labelFont)).apply {
                    paddingTop = 5f
                    paddingBottom = 5f
                    paddingLeft = 5f
                    setBorder(50)
                    horizontalAlignment = mirrorAlignment(Element.ALIGN_RIGHT)
                }
                table.addCellsRow(subtotalCell, subtotalAmountCell)

                val discountCell = PdfPCell(Phrase("$formatDiscountCell  ", labelFont)).apply {
                    paddingTop = 5f
                    paddingBottom = 5f
                    setBorder(50)

                    val isDiscountRtl =
                        isRtlText(formatDiscountCell)
                    horizontalAlignment = alignForDirection(Element.ALIGN_RIGHT, isDiscountRtl)
                    setRunDirectionRtl(this, isDiscountRtl)
                }
                val discountAmountCell = PdfPCell(Phrase(formatDiscount, labelFont)).apply {
                    paddingTop = 5f
                    paddingBottom = 5f
                    paddingLeft = 5f
                    setBorder(50)
                    horizontalAlignment = mirrorAlignment(Element.ALIGN_RIGHT)
                }
                table.addCellsRow(discountCell, discountAmountCell)
            }

            // The total row has no border, unlike the rows above it, and its amount cell alone
            // gets the header background.
            val totalLabelCell = PdfPCell(Phrase("${resources.totalLabel}  ", labelFont)).apply {
                paddingTop = 5f
                paddingBottom = 5f
                border = PdfPCell.NO_BORDER
                val isTotalRtl = isRtlText(resources.totalLabel)
                horizontalAlignment = alignForDirection(Element.ALIGN_RIGHT, isTotalRtl)
                setRunDirectionRtl(this, isTotalRtl)
            }
            // Font(labelFont) makes a copy, so this color change never alters the shared
            // labelFont.
            val boldTotal = Font(labelFont).apply { setColor(BaseColor.BLACK) }
            val totalAmountCell = PdfPCell(Phrase(formatTotal, boldTotal)).apply {
                paddingTop = 5f
                paddingBottom = 5f
                paddingLeft = 5f
                setBorder(PdfPCell.NO_BORDER)
                horizontalAlignment = mirrorAlignment(Element.ALIGN_RIGHT)
                backgroundColor = headerColor
            }
            table.addCellsRow(totalLabelCell, totalAmountCell)
        }
        document.add(table)
    }

    /**
     * Adds one full-width "to" line, which places the receiver after a translated prefix.
     */
    private fun addReferenceSection(priceProposal: PriceProposalPdf, document: Document) {
        document.add(Paragraph("\n"))

        val table = PdfPTable(1).apply {
            isLockedWidth = true
            totalWidth =
                PageSize.A4.width - 80f
        }

        labelFont.setColor(BaseColor.BLACK)

        val isReceiverRtl = isRtlText(priceProposal.receiver)
        // The RTL prefix is chosen when either the receiver text or the whole layout is RTL. A
        // Hebrew receiver in an LTR layout therefore still gets the RTL wording.
        val textTemplate = if (isReceiverRtl || isRtlLayout()) {
            resources.toLabelRtl + " " + priceProposal.receiver
        } else {
            resources.toLabel + " " + priceProposal.receiver
        }
        val cell = PdfPCell(Phrase(textTemplate, labelFont)).apply {
            paddingTop = 5f
            paddingBottom = 5f
            verticalAlignment = Element.ALIGN_CENTER
            setBorder(Rectangle.NO_BORDER)

            // In an LTR layout an RTL receiver flips the cell to right alignment. In an RTL layout
            // the flag equals the host direction, so ALIGN_LEFT is kept.
            val isAlignRight: Boolean = isReceiverRtl || isRtlLayout()
            horizontalAlignment =
                alignForDirection(Element.ALIGN_LEFT, isAlignRight)
            val isSetRunDirectionRtl = isReceiverRtl || isRtlLayout()
            setRunDirectionRtl(this, isSetRunDirectionRtl)
        }
        table.addCell(cell)
        document.add(table)
    }

    /**
     * Skipped when contactInfo is null or all four of its fields are blank.
     */
    private fun addContactSection(priceProposal: PriceProposalPdf, document: Document) {
        if (!priceProposal.hasContactInfo()) return

        val table = PdfPTable(1).apply {
            isLockedWidth = true
            totalWidth = PageSize.A4.width - 80f
            paddingTop = 40f
        }

        whiteFont.color = BaseColor.BLACK
        // This nested table collects one row per non-blank field in a fixed order: address, email,
        // phone, fax.
        val cell = PdfPTable(1)
        if (!priceProposal.contactInfo?.address.isNullOrBlank()) {
            val cellLocal = PdfPCell(
                Paragraph(priceProposal.contactInfo?.address, whiteFont)
            ).apply {
                setBorder(Rectangle.NO_BORDER)
                paddingTop = 3f
            }
            cellLocal.applyCellDirection(priceProposal.contactInfo?.address)
            cell.addCell(cellLocal)
        }

        if (!priceProposal.contactInfo?.email.isNullOrBlank()) {
            val cellLocal = PdfPCell(
                Paragraph(priceProposal.contactInfo?.email, whiteFont)
            ).apply {
                setBorder(Rectangle.NO_BORDER)
                paddingTop = 3f
            }

            cellLocal.applyCellDirection(priceProposal.contactInfo?.email)
            cell.addCell(cellLocal)
        }
        if (!priceProposal.contactInfo?.phone.isNullOrBlank()) {
            // Unlike the Resources labels, this lookup is not given resources.locale. If
            // formatting throws, the raw phone number is shown instead and the exception is
            // reported.
            val phoneText = try {
                getLocalizedString(
                    context,
                    R.string.proposal_phone,
                    priceProposal.contactInfo?.phone.orEmpty()
                )
            } catch (e: Exception) {
                CrashReporter.recordException(e)
                priceProposal.contactInfo?.phone
            }
            val cellLocal = PdfPCell(Phrase(phoneText, whiteFont)).apply {
                setBorder(Rectangle.NO_BORDER)
                paddingTop = 3f
            }
            cellLocal.applyCellDirection(phoneText)
            cell.addCell(cellLocal)
        }

        if (!priceProposal.contactInfo?.fax.isNullOrBlank()) {
            val faxText = try {
                getLocalizedString(
                    context,
                    R.string.proposal_fax,
                    priceProposal.contactInfo?.fax.orEmpty()
                )
            } catch (e: Exception) {
                CrashReporter.recordException(e)
                priceProposal.contactInfo?.fax
            }
            val cellLocal = PdfPCell(Phrase(faxText, whiteFont)).apply {
                setBorder(Rectangle.NO_BORDER)
                paddingTop = 3f
            }
            cellLocal.applyCellDirection(faxText)
            cell.addCell(cellLocal)
        }

        // Nesting the column in one cell lets the whole block share a single white background and
        // alignment. addCellsRow with one cell leaves the order unchanged.
        PdfPCell(cell).apply {
            setBorder(Rectangle.NO_BORDER)
            horizontalAlignment = Element.ALIGN_RIGHT
            verticalAlignment = Element.ALIGN_MIDDLE
            backgroundColor = BaseColor.WHITE
        }.let {
            table.addCellsRow(it)
        }
        document.add(table)
    }

    /**
     * The header is its own table. It uses the same width and column weights as addItemRows, so
     * its columns line up with the item rows below.
     */
    private fun addItemsHeader(document: Document) {
        document.add(Paragraph("\n"))

        val table = PdfPTable(5).apply {
            isLockedWidth = true
            totalWidth = PageSize.A4.width - 80f

            // The weights 0.3, 3, 0.5, 1 and 1 add up to 5.8, so over 515 points the description
            // column gets about 266 points and the number column about 27. The RTL array is the
            // same list reversed, and it pairs with the reversed cell order.
            setWidths(
                if (!isRtlLayout()) itemColumnWidths
                else itemColumnWidthsRtl
            )
        }

        labelFont.setColor(BaseColor.BLACK)

        // border mask 50 includes Rectangle.BOTTOM
        val numberCell = PdfPCell(Phrase("#", labelFont)).apply {
            setBorder(50)
            horizontalAlignment = Element.ALIGN_CENTER
            paddingBottom = 10f
            paddingTop = 10f
        }

        val descriptionCell = PdfPCell(Phrase(resources.descriptionLabel, labelFont)).apply {
            setBorder(50)
            paddingTop = 10f
            paddingBottom = 10f
            horizontalAlignment = Element.ALIGN_CENTER
            // applyTextDirection only sets the run direction for RTL text. The centred alignment
            // set above stays as it is.
            applyTextDirection(this, resources.descriptionLabel)
        }

        val quantityCell = PdfPCell(Phrase(resources.quantityLabel, labelFont)).apply {
            setBorder(50)
            val isQuantityRtl = isRtlText(resources.quantityLabel)
            // Only the quantity header uses alignForDirection. The unit price header gets right
            // alignment regardless of layout direction.
            horizontalAlignment = alignForDirection(Element.ALIGN_RIGHT, isQuantityRtl)
            paddingBottom = 10f
            paddingTop = 10f
            setRunDirectionRtl(this, isQuantityRtl)
        }

        val unitPriceCell = PdfPCell(Phrase(resources.unitPriceLabel, labelFont)).apply {
            setBorder(50)
            val isUnitPriceRtl = isRtlText(resources.unitPriceLabel)
            horizontalAlignment = alignForDirection(Element.ALIGN_RIGHT, isUnitPriceRtl)
            paddingBottom = 10f
            paddingTop = 10f
            applyTextDirection(this, resources.unitPriceLabel)
        }

        val amountCell = PdfPCell(Phrase(resources.amountLabel, labelFont)).apply {
            setBorder(50)
            horizontalAlignment = Element.ALIGN_CENTER
            setBorder(50)
            paddingTop = 10f
            paddingBottom = 10f
            applyTextDirection(this, resources.amountLabel)
        }

        table.addCellsRow(numberCell, descriptionCell, quantityCell, unitPriceCell, amountCell)
        document.add(table)
    }

    /**
     * Adds one five-cell row for each item in list order. An empty item list still adds the table,
     * with no rows in it.
     */
    private fun addItemRows(priceProposal: PriceProposalPdf, document: Document) {
        val table = PdfPTable(5).apply {
            isLockedWidth = true
            totalWidth = PageSize.A4.width - 80f
            setWidths(
                if (!isRtlLayout()) itemColumnWidths
                else itemColumnWidthsRtl
            )
        }

        // Item text reuses whiteFont, which is set to black here. Because this always runs before
        // the comments, notes and footer sections, their cells are built with the black color as
        // well.
        whiteFont.setColor(BaseColor.BLACK)

        // The table is new and has no rows yet, so at this point this removes nothing.
        table.deleteBodyRows()

        priceProposal.items.forEach { item ->
            val orderCell = PdfPCell(Phrase(item.order.toString(), whiteFont)).apply {
                paddingTop = 5f
                paddingBottom = 5f
                setBorder(50)
                horizontalAlignment = Element.ALIGN_CENTER
            }

            val descriptionCell = PdfPCell(Phrase(item.name, whiteFont)).apply {
                paddingTop = 5f
                paddingBottom = 5f
                setBorder(50)

                val isItemNameRtl = isRtlText(
                    item.name
                )
                horizontalAlignment = alignForDirection(Element.ALIGN_LEFT, isItemNameRtl)
                setRunDirectionRtl(this, isItemNameRtl)
            }

            // The quantity's Double text is trimmed, for example 2.0 becomes "2", while 2.5 stays
            // "2.5".
            val quantityCell =
                PdfPCell(Phrase(trimTrailingZeros(item.quantity.toString()), whiteFont)).apply {
                    paddingTop = 5f
                    paddingBottom = 5f
                    setBorder(50)
                    horizontalAlignment = mirrorAlignment(Element.ALIGN_RIGHT)
                }

            val priceCell =
                PdfPCell(Phrase(formatCurrency(item.unitPrice, priceProposal.currencyCode), whiteFont)).apply {

                    paddingTop = 5f
                    paddingBottom = 5f
                    setBorder(50)
                    horizontalAlignment = mirrorAlignment(Element.ALIGN_RIGHT)
                }

            val amountCell =
                PdfPCell(Phrase(formatCurrency(item.amount, priceProposal.currencyCode), whiteFont)).apply {
                    paddingTop = 5f
                    paddingBottom = 5f
                    setBorder(50)
                    horizontalAlignment = mirrorAlignment(Element.ALIGN_RIGHT)
                }

            // The cells are passed in logical order; addCellsRow reverses them for RTL layouts, so
            // the number column ends up on the right.
            table.addCellsRow(orderCell, descriptionCell, quantityCell, priceCell, amountCell)
        }
        document.add(table)
    }

    /**
     * Adds one full-width centred title cell on the header color background. No spacer paragraph
     * comes before it.
     */
    private fun addTitleSection(priceProposal: PriceProposalPdf, document: Document) {
        val table = PdfPTable(1).apply {
            isLockedWidth = true
            totalWidth =
                PageSize.A4.width - 80f
        }

        labelFont.setColor(BaseColor.BLACK)

        val isTitleRtl = isRtlText(priceProposal.title)
        PdfPCell(Phrase(priceProposal.title, labelFont)).apply {
            paddingTop = 5f
            paddingBottom = 5f
            horizontalAlignment = Element.ALIGN_CENTER
            verticalAlignment = Element.ALIGN_CENTER
            setBorder(Rectangle.NO_BORDER)
            backgroundColor = headerColor
            // The run direction is set only for RTL titles. The centred alignment does not depend
            // on direction.
            setRunDirectionRtl(this, isTitleRtl)
        }.let {
            table.addCell(it)
        }
        document.add(table)
    }

    /**
     * Mirrors left and right alignment according to the layout direction only. In an RTL layout
     * ALIGN_RIGHT becomes ALIGN_LEFT; centre and the other values pass through unchanged.
     */
    private fun mirrorAlignment(alignment: Int): Int {
        val isRtl = isRtlLayout()
        return when (alignment) {
            Element.ALIGN_LEFT, Element.ALIGN_RIGHT -> {
                val newAlignment =
                    if (alignment == Element.ALIGN_LEFT) Element.ALIGN_RIGHT else Element.ALIGN_LEFT
                if (isRtl) newAlignment else alignment
            }

            else -> alignment
        }
    }

    /**
     * The vararg array is built fresh for each call, so reversing it in place affects only this
     * row. Column weights for RTL are stored reversed to match.
     */
    private fun PdfPTable.addCellsRow(vararg cells: PdfPCell) {
        if (isRtlLayout()) cells.reverse()
        cells.forEach {
            this.addCell(it)
        }
    }

    /**
     * Flips left and right only when the text direction differs from the layout direction. With an
     * LTR layout and RTL text, ALIGN_LEFT becomes ALIGN_RIGHT; with an RTL layout and RTL text it
     * stays ALIGN_LEFT.
     */
    private fun alignForDirection(alignment: Int, resolvedRtl: Boolean): Int {
        val hostRtl = isRtlLayout()
        return when (alignment) {
            Element.ALIGN_LEFT, Element.ALIGN_RIGHT -> {
                val newAlignment =
                    if (alignment == Element.ALIGN_LEFT) Element.ALIGN_RIGHT else Element.ALIGN_LEFT
                if (resolvedRtl != hostRtl) newAlignment else alignment
            }

            else -> alignment
        }
    }

    private fun isRtlLayout() = context.isRtl

    /**
     * Null text counts as LTR, so null fields never switch a cell to RTL.
     */
    private fun isRtlText(text: String?): Boolean = text?.let { bidiFormatter.isRtl(it) } ?: false

    /**
     * Converts the proposal's language string into the Locale used for all Resources labels.
     */
    fun localeOf(language: String): Locale = parseLocale(language)

    /**
     * Set at the start of each export, and read by every section and by addPageNumbers. Reading it
     * before the first exportToPdf call throws UninitializedPropertyAccessException.
     */
    @Volatile
    lateinit var resources: Resources

    /**
     * Resolves every label for the proposal's locale once, when it is constructed, so the sections
     * do not look them up again for each cell.
     */
    inner class Resources(
        val locale: Locale,
    ) {
        val toLabel = context.getLocalizedString(locale, R.string.price_proposal_to)
        val toLabelRtl = context.getLocalizedString(locale, R.string.price_proposal_to_rtl)
        val descriptionLabel = context.getLocalizedString(locale, R.string.price_proposal_description)
        val quantityLabel = context.getLocalizedString(locale, R.string.price_proposal_quantity)
        val unitPriceLabel = context.getLocalizedString(locale, R.string.price_proposal_unit_price)
        val amountLabel = context.getLocalizedString(locale, R.string.price_proposal_amount)
        val commentsLabel = context.getLocalizedString(locale, R.string.price_proposal_comments)
        val dateLabel = context.getLocalizedString(locale, R.string.price_proposal_date)
        val validUntilLabel = context.getLocalizedString(locale, R.string.price_proposal_valid_until)
        val subtotalLabel = context.getLocalizedString(locale, R.string.price_proposal_subtotal)
        val taxLabel = context.getLocalizedString(locale, R.string.price_proposal_tax)
        val totalLabel = context.getLocalizedString(locale, R.string.price_proposal_total)
        val discountLabel = context.getLocalizedString(locale, R.string.price_proposal_discount)

        /**
         * Fills the discount row label with either a percentage such as "10%" or a currency code,
         * as chosen in addTotalsSection.
         */
        fun formatDiscount(discountValue: String) = context.getLocalizedFormattedString(locale, R.string.price_proposal_discount_pdf_cell, discountValue)

        /**
         * Called once per page with the page number and the page count as strings, for example "2"
         * and "3".
         */
        fun formatPageNumber(page: String, number: String) = context.getLocalizedFormattedString(locale, R.string.price_proposal_page_number_format, page, number)
    }

    /**
     * Sets alignment and run direction from the cell's own text: an RTL text in an LTR layout gets
     * right alignment and RTL run direction.
     */
    private fun PdfPCell.applyCellDirection(text: String?) {
        val isRtl = isRtlText(text)
        horizontalAlignment = alignForDirection(
            Element.ALIGN_LEFT,
            isRtl,
        )
        setRunDirectionRtl(this, isRtl)
    }

    private fun applyTextDirection(cell: PdfPCell, text: String?) {
        val isRtl = isRtlText(text)
        setRunDirectionRtl(cell, isRtl)
    }

    /**
     * Only ever sets RTL. A cell for LTR text keeps iText's default run direction.
     */
    private fun setRunDirectionRtl(cell: PdfPCell, isRtl: Boolean) {
        if (isRtl) {
            cell.runDirection = PdfWriter.RUN_DIRECTION_RTL
        }
    }

    /**
     * Used in finally blocks so that a close failure is logged instead of replacing the exception
     * already in flight.
     */
    private fun Closeable?.closeQuietly() {
        if (this != null) {
            try {
                close()
            } catch (e: Exception) {
                ErrorLogger.logError(TAG, throwable = e)
            }
        }
    }

    /**
     * The boolean result of delete() is ignored, so a file that could not be removed is not
     * reported.
     */
    private fun File?.deleteQuietly() {
        if (this != null) {
            try {
                delete()
            } catch (e: Exception) {
                ErrorLogger.logError(TAG, throwable = e)
            }
        }
    }

    private fun createFile(): File {
        // The name comes from the current time in milliseconds. If a file with the same name
        // already exists, it is deleted first and an empty file is created in its place.
        val file = File("${context.getExternalFilesDir(null)}/price_proposal_${System.currentTimeMillis()}.pdf")
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        return file
    }

    /**
     * Removes only a literal ".0" or ".00" ending, so "3.50" and "1.05" are returned unchanged.
     */
    private fun trimTrailingZeros(value: String): String {
        return when {
            value.endsWith(".0") -> value.removeSuffix(".0")
            value.endsWith(".00") -> value.removeSuffix(".00")
            else -> value
        }
    }

    /**
     * True if any company field is non-blank or a logo is present. The branch order does not
     * affect the result, and the fields checked match the ones addCustomerSection can show.
     */
    private fun PriceProposalPdf.hasCustomerInfo(): Boolean =
        when {
            companyInfo.name.isNullOrBlank().not() -> true
            companyInfo.postalCode.isNullOrBlank().not() -> true
            companyInfo.website.isNullOrBlank().not() -> true
            companyInfo.phone.isNullOrBlank().not() -> true
            companyInfo.email.isNullOrBlank().not() -> true
            companyInfo.fax.isNullOrBlank().not() -> true
            companyInfo.address.isNullOrBlank().not() -> true
            companyInfo.taxId.isNullOrBlank().not() -> true
            companyInfo.logo != null -> true
            else -> false
        }

    /**
     * A null contactInfo makes every check see null, so the result is false.
     */
    private fun PriceProposalPdf.hasContactInfo(): Boolean =
        when {
            contactInfo?.phone.isNullOrBlank().not() -> true
            contactInfo?.fax.isNullOrBlank().not() -> true
            contactInfo?.email.isNullOrBlank().not() -> true
            contactInfo?.address.isNullOrBlank().not() -> true
            else -> false
        }

    /**
     * Logs and swallows an Exception but lets Errors propagate. It is used for closes whose
     * failure should not abort cleanup.
     */
    private fun runSafely(action: () -> Unit) {
        try {
            action()
        } catch (ex: Exception) {
            ErrorLogger.logError(TAG, throwable = ex)
        }
    }

    // Writes a copy of the source PDF with page numbers into a new file and deletes the source
    private fun addPageNumbers(source: File): File {
        ErrorLogger.logInfo(TAG, "numeratePages")

        // The numbered copy gets a new file, because PdfStamper reads the source while writing.
        val file = createFile()
        var inputStream: InputStream? = null
        var outputStream: BufferedOutputStream? = null

        try {
            inputStream = BufferedInputStream(FileInputStream(source), 4096)
            outputStream = BufferedOutputStream(FileOutputStream(file), 4096)

            var pdfReader: PdfReader? = null
            var pdfStamper: PdfStamper? = null
            try {
                // The reader must be opened before the stamper and stay open until the stamper has
                // closed, which is why the finally block closes them in that order.
                pdfReader = PdfReader(inputStream)

                pdfStamper = PdfStamper(pdfReader, outputStream)

                val pageCount = pdfReader.numberOfPages

                // Pages are numbered from 1, the way iText indexes them, so the loop covers every
                // page including the last.
                for (currentPage in 1..pageCount) {
                    val canvas = pdfStamper.getOverContent(currentPage)
                    // On A4 the center is 297.5 points, and getBottom(20f) gives 20 points above
                    // the lower edge, inside the 40 point bottom margin.
                    val pageCenterX = pdfReader.getPageSize(currentPage).width / 2f
                    val topPosition = pdfReader.getPageSize(currentPage).getBottom(20f)

                    val footerText = resources.formatPageNumber(
                        currentPage.toString(), pageCount.toString()
                    )

                    // With ALIGN_RIGHT the text ends at the page center, so it sits just left of
                    // the middle. RTL text is laid out right to left, and other text with bidi
                    // processing turned off.
                    ColumnText.showTextAligned(
                        /* canvas = */ canvas,
                        /* alignmentMode = */ Element.ALIGN_RIGHT,
                        /* phrase = */ Phrase(String.format(footerText), Font(baseFont)),
                        /* x = */ pageCenterX,
                        /* y = */ topPosition,
                        /* rotation = */ 0f,
                        /* runDirection = */ if (isRtlText(footerText)) PdfWriter.RUN_DIRECTION_RTL else PdfWriter.RUN_DIRECTION_NO_BIDI,
                        /* arabicOptions = */ 0
                    )
                }
            } finally {
                // The stamper is closed first because that is when the stamped pages are written;
                // the reader has to stay open until then.
                runSafely { pdfStamper?.close() }
                runSafely { pdfReader?.close() }
            }
        } catch (e: Exception) {
            // Removes the incomplete copy. The caller then deletes the source as well, so a failed
            // export leaves no file behind.
            file.deleteQuietly()
            throw e
        } finally {
            outputStream.closeQuietly()
            inputStream.closeQuietly()
        }

        // The source is deleted only after the copy has been written successfully, so the caller
        // receives exactly one file.
        source.deleteQuietly()
        return file
    }

    companion object {
        private const val TAG = "PriceProposalPdfCreator"
        /**
         * The RTL arrays are the LTR arrays reversed, because addCellsRow reverses the cell order
         * in RTL layouts.
         */
        private val itemColumnWidths = floatArrayOf(0.3f, 3f, 0.5f, 1f, 1f)
        private val itemColumnWidthsRtl = floatArrayOf(1f, 1f, .5f, 3f, .3f)
        /**
         * The label column gets about 399 points and the amount column about 116 points of the 515
         * point table.
         */
        private val totalsWidths = floatArrayOf(4.8f, 1.4f)
        private val totalsWidthsRtl = floatArrayOf(1.4f, 4.8f)

        /**
         * Every currency amount in the item rows and the totals goes through this helper, so
         * changing it changes all of them together.
         */
        private fun formatCurrency(amount: Double, currencyCode: String): String =
            CurrencyFormatter.formatAmount(amount, currencyCode, " ")
    }
}
