/*
 * Shared code of the document viewer pages (docx/, opendoc/, rtf/): the viewer activity hands the page the
 * file:// URL of the document's local copy as its "file" parameter; the page reads it and shows its paragraphs.
 */
function viewDocument(toParagraphs) {
    var xhr = new XMLHttpRequest();
    xhr.open('GET', new URLSearchParams(location.search).get('file'));
    xhr.responseType = 'arraybuffer';
    xhr.onload = function () {
        if (!xhr.response) return showError();
        Promise.resolve(new Uint8Array(xhr.response)).then(toParagraphs).then(showParagraphs, showError);
    };
    xhr.onerror = showError;
    xhr.send();
}

/** paragraphs: [{text, heading}] */
function showParagraphs(paragraphs) {
    var page = document.getElementById('page');
    paragraphs.forEach(function (p) {
        var element = document.createElement(p.heading ? 'h2' : 'p');
        element.textContent = p.text;
        page.appendChild(element);
    });
}

function showError() {
    document.getElementById('page').textContent = "This document can't be shown.";
}

/** The text of one entry (stored or deflated) of a zip archive, as docx and OpenDocument files are. */
function zipEntryText(bytes, name) {
    var view = new DataView(bytes.buffer, bytes.byteOffset, bytes.byteLength);
    var end = bytes.length - 22;
    while (end >= 0 && view.getUint32(end, true) !== 0x06054b50) end--;
    if (end < 0) return Promise.reject(new Error('not a zip archive'));
    var at = view.getUint32(end + 16, true);
    for (var i = view.getUint16(end + 10, true); i > 0; i--) {
        var nameLength = view.getUint16(at + 28, true);
        if (new TextDecoder().decode(bytes.subarray(at + 46, at + 46 + nameLength)) === name) {
            var method = view.getUint16(at + 10, true), local = view.getUint32(at + 42, true);
            var start = local + 30 + view.getUint16(local + 26, true) + view.getUint16(local + 28, true);
            var data = bytes.subarray(start, start + view.getUint32(at + 20, true));
            if (method === 0) return Promise.resolve(new TextDecoder().decode(data));
            if (method !== 8) return Promise.reject(new Error('unknown compression ' + method));
            return new Response(new Blob([data]).stream().pipeThrough(new DecompressionStream('deflate-raw'))).text();
        }
        at += 46 + nameLength + view.getUint16(at + 30, true) + view.getUint16(at + 32, true);
    }
    return Promise.reject(new Error(name + ' not in the archive'));
}

/** XML text without its tags, entities decoded. */
function xmlText(xml) {
    return xml.replace(/<[^>]*>/g, '').replace(/&(#x[0-9a-f]+|#[0-9]+|lt|gt|amp|quot|apos);/gi, function (m, entity) {
        if (entity[0] !== '#') return {lt: '<', gt: '>', amp: '&', quot: '"', apos: "'"}[entity.toLowerCase()];
        return String.fromCodePoint(entity[1] === 'x' || entity[1] === 'X' ? parseInt(entity.slice(2), 16) : parseInt(entity.slice(1), 10));
    });
}
