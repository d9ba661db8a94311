/*
 * Keeps automatic row heights in a spreadsheet projection in step with word-wrapped text.
 * Listeners on the projection, its matrix and the document's undo manager turn each change into
 * row offsets, which are gathered in one pending Processor. Outside a batch, the Processor
 * measures the string cells of word-wrapped columns or rows with the supplied Graphics. It then
 * caches or clears each row's auto height and rerenders the row axis. The constructor attaches the
 * listeners and runs a full pass, and unlisten detaches them.
 */
package com.sytalin.render.iapi.grid;

import com.sytalin.core.api.grid.QCategoryAxis;
import com.sytalin.core.api.grid.QFullProjection;
import com.sytalin.core.api.grid.QItemContext;
import com.sytalin.core.api.grid.QProjection;
import com.sytalin.core.api.grid.QProjectionRowColumnAxis;
import com.sytalin.core.api.grid.format.QCategoryFormat;
import com.sytalin.core.api.grid.format.QHasCellFormatProperties;
import com.sytalin.core.api.grid.format.QNodeFormat;
import com.sytalin.core.api.utilities.SytalinHTMLUtilities;
import com.sytalin.core.iapi.QInternalModelDocument;
import com.sytalin.core.iapi.QInternalModelDocumentApplication;
import com.sytalin.core.iapi.view.spreadsheet.QInternalColumnAxis;
import com.sytalin.core.iapi.view.spreadsheet.QInternalFullProjection;
import com.sytalin.core.iapi.view.spreadsheet.QNodeFormatMutable;
import com.sytalin.core.internal.view.spreadsheet.AbstractProjection;
import com.sytalin.core.internal.view.spreadsheet.AxisNode;
import com.sytalin.core.internal.view.spreadsheet.FormatSource;
import com.sytalin.core.internal.view.spreadsheet.ItemDescriptor;
import com.sytalin.core.internal.view.spreadsheet.NodeFormatList;
import com.sytalin.core.internal.view.spreadsheet.ProjectionRowAxis;
import com.sytalin.engine.api.QCategory;
import com.sytalin.engine.api.QItem;
import com.sytalin.engine.api.QMatrix;
import com.sytalin.engine.api.QNode;
import com.sytalin.engine.iapi.QInternalMatrix;
import com.sytalin.render.internal.spreadsheet.SpreadsheetGridRenderer;
import com.sytalin.render.internal.spreadsheet.SpreadsheetHeaderRenderer;
import com.subx.general.core.api.OperationCanceledException;
import com.subx.general.core.api.change.XUndoManager;
import com.subx.general.core.api.progress.TaskProgress;
import com.subx.general.core.api.property.IHasFont;
import com.subx.general.core.api.property.IPropertyObject;
import com.subx.general.core.api.property.XProperty;
import com.subx.general.core.api.region.XCoordinate;
import com.subx.general.core.api.region.XRange;
import com.subx.general.core.api.transaction.ITransaction;
import com.subx.general.core.iapi.change.XInternalUndoManager;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;
import it.unimi.dsi.fastutil.ints.IntSets;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.IntStream;

public class WordWrapper {
	/**
	 * Runs one full pass: the constructor measures every row, and unlisten then detaches at once,
	 * so later edits are not tracked.
	 */
	public static void processAllWordWrap(QFullProjection projection, Graphics2D graphics) {
		if(((QInternalFullProjection)projection).hasWordWrap())
			new WordWrapper(projection, () -> graphics).unlisten();
	}

	/**
	 * Format properties whose change can alter a measured row height; isSizeProperty uses them to
	 * filter format events.
	 */
	private static Set<XProperty<?, ?>> sSizeProperties = new HashSet<>(Arrays.asList(
			QNodeFormat.primaryHeight, QNodeFormat.primaryWidth,
			IHasFont.fontSize,
			IHasFont.fontFace,
			IHasFont.fontBold,
			IHasFont.fontItalic,
			IHasFont.fontStrikethrough,
			IHasFont.fontUnderline
	));

	
	/**
	 * Set while sizes are calculated, so events fired during a pass are ignored rather than
	 * starting a nested pass.
	 */
	private boolean isProcessing = false;
	/**
	 * Pending Processor that merges rows from several events until a non-batch call runs it; reset
	 * to null after a run, so the next event starts a fresh one.
	 */
	private Processor currentProcessor = null;
	private QInternalFullProjection projection;
	private Supplier<Graphics>         component;
	/**
	 * Depth of nested matrix batch updates; while above zero, inBatchOperation defers processing.
	 */
	private int                   cellChangeBatchDepth = 0;

	/**
	 * Gate for all work: turned on by enabling wordWrap and by structural or undo events, and
	 * turned off by Processor.process once the projection has no word wrap.
	 */
	private boolean processWordWrap;


	/**
	 * 
	 * @param projection - the projection word wrap is to be enabled for.
	 * @param component - the graphics component uised to calculate text sizes.
	 */
	public WordWrapper(QFullProjection projection, Supplier<Graphics> component) {
		this.component = component;
		this.projection = (QInternalFullProjection)projection;
		processWordWrap = this.projection.hasWordWrap();
		// Listeners are attached before legacy word-wrap properties are cleaned, so any events the
		// cleaning raises reach them; processAll then measures every row anyway.
		listen();
		FormatSource fs = (FormatSource)projection.getFormatSource();
		fs.streamFormattedNodes()
		  .map(fs::getNodeFormatListFor)
		  .forEach(NodeFormatList::cleanLegacyWordWrapProperties);
		processAll();
	}

	public void processAll() {
		if(processWordWrap) {
			// Cached auto heights are dropped first, and addAll marks every row for measuring.
			projection.getRowAxis().clearAutoHeightCache();
			process(Processor::addAll);
		}
	}

	public void listen() {
		projection.addListener(projectionListener);
		projection.getMatrix().addCellListener(cellListener);
		projection.getMatrix().addListener(matrixListener);
		getUndoManager().ifPresent(um -> um.addListener(undoListener));
	}

	public void unlisten() {
		projection.removeListener(projectionListener);
		projection.getMatrix().removeCellListener(cellListener);
		projection.getMatrix().removeListener(matrixListener);
		getUndoManager().ifPresent(um -> um.removeListener(undoListener));
	}

	private Optional<XInternalUndoManager> getUndoManager() {
		// Empty when the model has no document, and then no undo or redo listener is attached.
		return Optional.ofNullable(
				((QInternalModelDocumentApplication)QInternalModelDocumentApplication.cFactory.getInstance()).getDocumentForModel(projection.getMatrix().getModel()))
				.map(QInternalModelDocument::getUndoManager);
	}

	private boolean inBatchOperation() {
		// Either a projection format batch or a matrix cell batch defers measuring until its end
		// event calls process().
		return ((AbstractProjection)projection).isInBatchFormatChange() || cellChangeBatchDepth > 0;
	}

	private void process() {
		// Adds no rows; it only flushes rows collected during a batch, and an empty Processor
		// returns at once.
		process(processor -> { });
	}

	/**
	 * Each op adds rows to the shared pending Processor, so events in one batch merge, e.g.
	 * several cellChanged calls inside a matrix batch run once at batchUpdateDidEnd.
	 */
	private synchronized void process(Consumer<Processor> op) {
		if(processWordWrap && !isProcessing) {
			Processor processor;
			if(currentProcessor == null)
				currentProcessor = processor = new Processor();
			else
				processor = currentProcessor;
			op.accept(processor);
			if(!inBatchOperation())
				processor.process();
		}
	}


	protected boolean isSizeProperty(XProperty<?, ?> property) {
		return sSizeProperties.contains(property);
	}

	QFullProjection.Listener projectionListener = new QFullProjection.Listener() {
		@Override
		public <V> void cellRangeFormatChanged(QFullProjection sender, XRange range, XProperty<? super QHasCellFormatProperties, V> property) {
			//A size-affecting format change requires the rows of the range to be measured again.
			if(isSizeProperty(property))
				process(processor->processor.add(range));
		}
		
		// Flushes the rows gathered while the format batch was open.
		@Override public void batchFormatChangeDidEnd(QProjection sender)                            { process(); }

		@Override
		public <V> void nodeFormatChanged(QProjection sender, QNode node, QItemContext context, XProperty<? super QNodeFormatMutable, V> property, V oldValue,
				V newValue) {
			if(!isProcessing) {
				// Only switching wordWrap on sets the flag here; switching it off is handled by
				// Processor.process when hasWordWrap becomes false.
				processWordWrap |= property == QNodeFormat.wordWrap
						&& QNodeFormat.wordWrap.cast(newValue);

				if(processWordWrap && (
						property == QNodeFormat.wordWrap && oldValue != newValue ||
						isSizeProperty(property))) {

					// Builds the affected range: the full matrix range, fixed on the dimensions
					// the context fills, then narrowed on the node's category axis to its first
					// through last item index.
					QMatrix                  matrix           = projection.getMatrix();
					XCoordinate.Mutable willChangeCoordinate = XCoordinate.cFactory.createMutable(matrix.getArity());
					context.fillCoordinate(willChangeCoordinate, projection.getMatrix());
					
					XRange.Mutable   affectedRows = matrix.getFullRange();
					
					affectedRows.setWhereSpecified(willChangeCoordinate);
					affectedRows.setRange(matrix.getAxisOf(node.getCategory()), node.getFirstItem().getItemIndex(), node.getLastItem().getItemIndex());
					
					process(processor->processor.add(affectedRows));
				}
			}
		}

		@Override
		public void axisEmptySizeChanged(QProjectionRowColumnAxis axis) {
			// The empty size is the minimum height used for the single row of a row axis without
			// categories.
			if(!isProcessing)
				processAll();
		}

		@Override
		public void synchronizationStateChanged(QProjection sender) {
			// Synchronization, category additions and removals, and undo or redo force processing
			// on and remeasure all rows.
			processWordWrap = true;
			if(!isProcessing)
				processAll();
		}

		@Override
		public void categoryDidAdd(QProjection sender, QCategory category) {
			processWordWrap = true;
			processAll();
		}

		@Override
		public void categoryDidMove(QProjection sender, QCategory category, QCategoryAxis fromAxis, QCategoryAxis toAxis, int dropIndex) {
			// A reorder within a column or page axis is skipped; any move touching the row axis or
			// crossing axes remeasures all rows.
			if(fromAxis == sender.getRowAxis() || toAxis == sender.getRowAxis() || fromAxis != toAxis)
				processAll();
		}

		@Override public void categoryDidRemove(QProjection sender, QCategory category)              {
			processWordWrap = true;
			processAll();
		}
		
		@Override
		public void itemsDidAdd(QProjection sender, QCategory category, int offset, int count)       { 
			// Only row-axis categories matter; each new item goes through add(QItem), which
			// ignores items outside the row leaf category.
			if(sender.getRowAxis().getCategories().contains(category)) {
				process(processor->
						IntStream.range(offset, offset + count)
						.mapToObj(category::getItemAt)
						.forEach(processor::add));
			}
		}

		@Override
		public void itemsDidRemove(QProjection sender, QCategory category) {
			// Only removals from categories off the row axis trigger a full pass.
			if(sender.getAxisOf(category) != sender.getRowAxis())
				processAll();
		}

		@Override
		public <T extends IPropertyObject.Mutable, V> void propertyDidChange(T object, XProperty<? super T, V> property, V oldValue, V newValue) {
			// Scale changes every text size, so all rows are measured again.
			if(property == QProjection.scale)
				processAll();
		}

		@Override
		public void nodeNameChanged(QProjection sender, QNode node) {
			// A renamed item changes its header text; add(QItem) ignores items outside the row
			// leaf category.
			if(node instanceof QItem)
				process(processor->processor.add((QItem) node));
		}

		@Override public void descriptorsChanged(QProjection sender, QCategory category)              {
			if(projection.getRowAxis().getCategories().contains(category))
				processAll();
		}

		@Override
		public void categoryLevelFormatChanged(QProjection sender, QCategoryFormat categoryFormat) {
			if(projection.getRowAxis().getCategories().contains(categoryFormat.getCategory()))
				processAll();
		}
		
	};

	QMatrix.CellListenerAdapter cellListener = new QMatrix.CellListenerAdapter() {
		
		@Override
		public void batchUpdateDidEnd(QMatrix sender, boolean cellsOnly) {
			// Clamped at zero, so an end without a matching begin leaves no negative depth; each
			// end flushes the pending rows.
			if(--cellChangeBatchDepth <= 0) {
				cellChangeBatchDepth = 0;
				process();
			}
		}

		@Override
		public void batchUpdateWillBegin(QMatrix sender) {
			cellChangeBatchDepth++;
		}

		@Override
		public void cellRangesChanged(QMatrix sender, Collection<? extends XRange> ranges) {
			process(processor->ranges.forEach(processor::add));
		}
		
		@Override
		public void cellChanged(QMatrix sender, XCoordinate location) {
			process(processor->processor.add(location));
		}
	};

	private final QMatrix.StructureListener matrixListener = new QMatrix.StructureListenerAdapter() {
		@Override
		public void itemDescriptorValueChanged(QMatrix sender, QItem item, String descriptor) {
			process(processor->processor.add(item));
		}
	};
	
	XUndoManager.Listener undoListener = new XUndoManager.Listener() {
		
		@Override public void undoManagerDidRedo(XUndoManager sender, ITransaction transaction) {
			processWordWrap = true;
			processAll();
		}
		
		@Override public void undoManagerDidUndo(XUndoManager sender, ITransaction transaction) {
			processWordWrap = true;
			processAll();
		}
	};
	
	/**
	 * Reports every 100th row, e.g. done=200 of 800 reports 0.25; done=0 reports 0.
	 */
	protected void updateTaskProgress(int done, int totalTodo) {
		if( (done % 100) == 0) {
			TaskProgress.update((double)done / totalTodo);
		}
	}
	
	
	/**
	 * Collects row-axis leaf offsets to measure; a null set means every row.
	 */
	private class Processor{
		private IntSet rows = new IntOpenHashSet();
		
		public void addAll() {
			// Once rows is null, the add methods do nothing, since every row is already included.
			rows = null;
		}

		public void add(XCoordinate coord) {
			if(rows != null) {
				rows.add(projection.getRowAxis().getOffsetForCoordinate(coord));
			}
		}

		/**
		 * Column and page dimensions are pinned to index 0, so streaming the range yields one
		 * coordinate per row instead of one per cell; e.g. 3 rows by 5 columns gives 3
		 * coordinates.
		 */
		public void add(XRange range) {
			if(rows != null) {
				QMatrix          matrix  = projection.getMatrix();
				XRange.Mutable rowRange = range.mutableCopy();
				for(QCategory cat: projection.getColumnAxis().getCategories())
					rowRange.setRange(matrix.getAxisOf(cat), 0, 0);
				
				for(QCategory cat: projection.getPageAxis().getCategories())
					rowRange.setRange(matrix.getAxisOf(cat), 0, 0);
				
				rowRange.stream()
				.mapToInt(projection.getRowAxis()::getOffsetForCoordinate)
				.forEach(rows::add);
			}
		}

		public void add(QItem       item) {
			if(rows != null &&
					item.getCategory() == projection.getRowAxis().leafCategory()) {
				int index = item.getItemIndex();
				
				XRange.Mutable range = projection.getMatrix().getFullRange();
				range.setRange(projection.getMatrix().getAxisOf(item.getCategory()), index, index);
				add(range);
			}
		}


		public void process() {

			// Word wrap was switched off: cached heights are cleared and rerendered once, and the
			// pending Processor is dropped.
			if(!projection.hasWordWrap()) {
				if(processWordWrap) {
					processWordWrap = false;
					projection.getRowAxis().clearAutoHeightCache();
					projection.getRowAxis().rerenderFromCache();
					currentProcessor = null;
				}
				return;
			}

			processWordWrap = true;

			if(isProcessing)
				return;

			if(projection == null)
				return;

			if(rows == null)
				rows = new IntOpenHashSet(IntSets.fromTo(0, projection.getRowAxis().getCategories().isEmpty() ? 1 : projection.getRowAxis().getLeafItemCount()));

			if(rows.isEmpty())
				return;

			try {
				// On cancellation it returns before the finally block, so rows and
				// currentProcessor stay pending for a later call.
				TaskProgress.checkCanceled();
			} catch(OperationCanceledException e) {
				return;
			}

			try {
				// isProcessing stays set through measuring and rerendering, and the finally block
				// clears it and the processor even if measuring throws.
				isProcessing = true;
				calculateSizes();
				projection.getRowAxis().rerenderFromCache();
				rows = null;
			} finally {
				currentProcessor = null;
				isProcessing = false;
			}
		}
		
		
		private void calculateSizes() {


			TaskProgress.beginTask("Calculating Word Wrap");
			int      done       = 0;
			int      numRows       = rows.size();
			
			QInternalMatrix                 matrix   = projection.getMatrix();
			ProjectionRowAxis               rowAxis  = (ProjectionRowAxis)projection.getRowAxis();
			QInternalColumnAxis             colAxis  = projection.getColumnAxis();
			SpreadsheetGridRenderer      renderer = new SpreadsheetGridRenderer(projection);
			SpreadsheetHeaderRenderer rowRenderer = new SpreadsheetHeaderRenderer(rowAxis);
			Graphics2D                   graphics = (Graphics2D)component.get();
			// Column leaf offsets whose node has word wrap on.
			IntSet                        cols     = new IntOpenHashSet();
			
			//Colunmns that have wordwrap turned on
			for(int col = 0; col < colAxis.getLeafItemCount(); col++) {
				if(projection.isWordWrap(colAxis.getAxisNodeAtOffset(col)))
					cols.add(col);
			}
			
			for(int row: rows) {
				AxisNode axisNodeAtOffset = rowAxis.getAxisNodeAtOffset(row);
				
				// Offsets with no axis node are skipped, except row 0 when the row axis has no
				// categories, which measures over the whole matrix.
				if(axisNodeAtOffset != null || row == 0 && rowAxis.getCategories().isEmpty()) {
					XRange.Mutable rowRange      = matrix.getFullRange();
					
					if(axisNodeAtOffset != null) {
						XCoordinate.Mutable rowCoord = XCoordinate.cFactory.createMutable(matrix.getArity());
						// Starting every dimension at Integer.MIN_VALUE lets only the dimensions
						// the node fills narrow the full range through setWhereSpecified.
						rowCoord.setAllDimensions(Integer.MIN_VALUE);
						axisNodeAtOffset.fill(rowCoord);
						rowRange.setWhereSpecified(rowCoord);
					}
					// When the row node itself wraps, every column counts and header and
					// descriptor heights are measured too.
					boolean allColumns = axisNodeAtOffset != null && projection.isWordWrap(axisNodeAtOffset);
					// Tallest preferred height among string, non-image cells in the counted
					// columns; -1 when there are none.
					int     size    = rowRange.stream()
							.filter(coord ->allColumns || cols.contains(colAxis.getOffsetForCoordinate(coord)))
							.filter(coord  -> matrix.getCell(coord).isString() && 
							!SytalinHTMLUtilities.isImage(matrix.getCell(coord).getStringValue()))
							.mapToInt(coord -> renderer.getCellPreferredHeight(graphics, coord))
							.max()
							.orElse(-1);
					
					if(allColumns) {
						int nodeHeight =  rowRenderer.getPreferredHeight(graphics, axisNodeAtOffset, 
								rowAxis.getSecondarySize(axisNodeAtOffset.getNode()));
						size = Math.max(size, nodeHeight);

						int descriptorHeight = 
								projection.getFormatSource().getDescriptors(((QItem)axisNodeAtOffset.getNode()).getCategory()).stream()
								.map(lbl -> new ItemDescriptor(axisNodeAtOffset, lbl))
								.mapToInt(na ->{
									// Each descriptor is measured at the width of its secondary
									// level.
									int level = rowAxis.secondaryLevel(na.getItem(), na.getDescriptor());
									int w = rowAxis.secondarySizeForLevel(na.getCategory(), level);
									return rowRenderer.getPreferredHeight(graphics, na, w);
								})
								.max()
								.orElse(-1);
						
						size = Math.max(size, descriptorHeight);
					}
					
					// A height is cached only when measured text exceeds this minimum, e.g.
					// primary height 20 and measured 34 caches 34, while 18 clears the cache; rows
					// with no wrapped columns are left alone.
					int minHeight = axisNodeAtOffset == null ? rowAxis.getUserEmptySize() : rowAxis.getNodeFormat(axisNodeAtOffset).getPrimaryHeight();
					if(allColumns || !cols.isEmpty()) {
						if(size > minHeight)
							rowAxis.cacheAutoHeight(axisNodeAtOffset, size);
						else
							rowAxis.clearAutoHeightCache(axisNodeAtOffset);
					}
				}
				// Counts every offset, skipped ones included, so progress reaches the row total.
				updateTaskProgress(done++, numRows);
			}
			TaskProgress.endTask();
		}

	}
}
